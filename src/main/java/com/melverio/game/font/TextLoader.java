/*
 * Packs styled text into one shared GL texture and builds quads that show it. appendText splits a
 * range of characters into pieces that fit the free space TextSpace reports. It reserves that
 * space and records each piece as an 8-int command: CMD_DRAW, style, char start, char end, x, y,
 * width, height. load renders each command's characters into a fresh padded bitmap and uploads it
 * at the reserved spot. bindChars turns the same commands into vertex and texture-coordinate quads
 * in the byte arrays. initText copies those quads into direct buffers and rebinds them to a
 * DrawableText. startBinding resets the quad count, and resetCmd clears the commands.
 */
package com.melverio.game.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.FloatMath;

import com.melverio.game.font.frame.DrawableText;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FillBuffers;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * funciton:
 * <ol>
 * <li>execute draw command and append draw list(vertexbuffer,texturebuffer)
 * <li>parse once with fulltext,fontstyle
 * <li>return a parsedText wich choosen area
 * </ol>
 * notice:
 * <ol>
 * <li>create bitmap and draw according to text
 * <li>draw chars on bitmap once anytime text changed
 * <li>if measure need,use large area first
 * </ol>
 */
public class TextLoader 
{
	public static final int CMD_DRAW = 0;
	/**
	 * Number of ints per command record.
	 */
	public static  final int RECT_OFFSET = 8;
	
	private Canvas _canvas = new Canvas();//拥有自己的Bitmap
	
	private Paint _Paint;
	private Texture _glImage;
	private Paint _BgPaint;
	
	private TextSpace _space;
	public int _partcount;
	public int _cmdstart;
	
	public int[] _commands;//: {CMD_DRAW,[Style,cpstart,cpend,x,y,width,height]*}
	public int _cmdcount;
	public byte[] _tbuffer;
	public byte[] _vbuffer;
	/**
	 * Quads written into _vbuffer and _tbuffer since startBinding.
	 */
	private int _bufferRects;
	public int[] _commandCach;
	public int _cachCount;

	
	public TextLoader(Texture glImage, TextPool textPool) 
	{
		_glImage = glImage;
		_space = new TextSpace(textPool, (int) _glImage._width, (int) _glImage._height);
		_canvas = new Canvas();
		_Paint = new Paint();
		_Paint.setAntiAlias(true);
		
		_BgPaint = new Paint();
		_BgPaint.setColor(Color.TRANSPARENT);
		_BgPaint.setStyle(Paint.Style.FILL);
		
		// Room for 1536 ints, which is 192 commands of 8 ints.
		_commands = new int[8 * 64 * 3];
		_commandCach = new int[8 * 64 * 4];
		_cachCount = 0;
		
		// Each quad uses 48 texture bytes and 72 vertex bytes, so 8192 bytes hold 170 texture
		// quads and 113 vertex quads.
		_tbuffer = new byte[8192];
		_vbuffer = new byte[8192];
	}

	public void startBinding() 
	{
		_bufferRects = 0;
		_cachCount = 0;
	}
	
	public void resetCmd()
	{
		_cmdcount = 0;
	}
	
	/**
	 * notice:
	 * <ol>
	 * <li>when reload,then rect in glImage may move,you must call onBinding to have a fresh next script
	 * </ol>
	 */
	public void load(ParsedStyle style, GL10 gl) 
	{
		int margin = _space.getMargin();
		for (int i = 0,c = _cmdcount; i < c; i+=RECT_OFFSET) 
		{
			// The bitmap is padded by margin on every side. The translate draws inside that
			// padding, and the upload position is moved back by margin so the text itself lands at
			// x,y.
			Bitmap bt = Bitmap.createBitmap(_commands[i + 6] + margin * 2, _commands[i + 7] + margin * 2, Bitmap.Config.ARGB_8888);
			_canvas.setBitmap(bt);
			int save = _canvas.save();
			_canvas.translate(margin, margin);
			_canvas.drawRect(0, 0, _commands[i + 6], _commands[i + 7], _BgPaint);
			style.drawChars(_canvas, _Paint, _commands[i + 1], _commands[i + 2], _commands[i + 3]);
			_canvas.restoreToCount(save);
			_glImage.reload(gl, bt, _commands[i + 4] - margin, _commands[i + 5] - margin);
		}
	}

	public void addDrawArea(int style, int cpstart, int cpend, int x, int y, int width, int height)
	{
		_commands[_cmdcount + 0] = CMD_DRAW;
		_commands[_cmdcount + 1] = style;
		_commands[_cmdcount + 2] = cpstart;
		_commands[_cmdcount + 3] = cpend;
		
		_commands[_cmdcount + 4] = x;
		_commands[_cmdcount + 5] = y;
		_commands[_cmdcount + 6] = width;
		_commands[_cmdcount + 7] = height;
		_cmdcount += RECT_OFFSET;
	}
	
	public void printDrawCmd(ParsedStyle style)
	{
		for (int i = 0, c = _cmdcount; i < c; i+=RECT_OFFSET) 
		{
			System.out.println("["+style.print(_commands[i+2],_commands[i+3])+"]");
		}
	}
	

	public void bindChars(FontStyle[] styles, ParsedStyle text, float linex, float liney, float basey)
	{
		for (int i = 0, c = _cmdcount; i < c; i+=RECT_OFFSET) 
		{
			// Each piece's measured width moves linex on, so consecutive pieces sit side by side
			// on one line.
			float width = text.measureTextWidth(_commands[i + 2], _commands[i + 3]);
			// Shifts by the style's integer ascent relative to basey, so pieces with different
			// styles share a baseline.
			float localy = liney + styles[_commands[i + 1]]._ascentI - basey;
			appandBuffer(linex, localy, _commands[i + 4], _commands[i + 5], _commands[i + 6], _commands[i + 7]);
			linex += width;
		}
	}

	private void appandBuffer(float linex, float liney, int rectx, int recty, int rectwidth, int rectheight)
	{
		FillBuffers flocal = TextureUtil.getFillBuffer();
        FrameFiller fm = flocal._fFiller;
        fm.clear();
        // Texture v runs from recty+rectheight to recty while the vertex y runs from bottom to
        // top, which flips the bitmap rows to match GL's orientation.
        fm.addTexturePoints(_glImage.getPicX(rectx), _glImage.getPicY(recty+rectheight), _glImage.getPicX(rectx+rectwidth), _glImage.getPicY(recty));
        fm.addVectorPoints(linex, liney - rectheight, rectwidth + linex, liney);
        // Each quad is two triangles of three vertices: 6 × 3 floats × 4 bytes = 72 bytes, and 6 ×
        // 2 floats × 4 bytes = 48 bytes for texture coordinates.
        fm.appendTrianglesV(_vbuffer, _bufferRects * 72); 
        fm.appendTrianglesT(_tbuffer, _bufferRects * 48); 
        _bufferRects++;

	}
	
	public void appendText(float[] width, int start, final int end, int style, int height)
	{
		
		while(start < end)
		{
            int drawx = _space.getSolidX();
            int drawy = _space.getSolidY();
            int drawW = _space.getDrawableWidth();
            int drawH = _space.getDrawableHeight();
            // The free span is too short for this line. It is passed back to TextSpace as used,
            // and the loop retries at the next free position.
            if(height > drawH)
            {
            	_space.append(drawx, drawy, drawW, drawH);
            	continue;
            }
            float w = 0;
            int count = start;
            // Greedily adds characters until the next one would overflow drawW.
            while(count < end)
            {
            	w += width[count];
                if(w > drawW)
                {
                	break;
                }
            	count++;
            }
            // Not even one character fits. The span is passed on with a negative height, and the
            // loop tries the next free position.
            if(count == start)
            {
            	_space.append(drawx, drawy, drawW, -_space.getMargin());
            	continue;
            }
            if(count < end)
            {
            	// w includes the character that overflowed. For example, widths 10,10,10 with
            	// drawW 25 stop at count 2 with w 30, which is cut back to 20.
            	w -= width[count]; 
            }
            // Rounds up so a fractional width is never clipped.
            _space.append(drawx, drawy, (int)FloatMath.ceil(w), height);
            addDrawArea(style, start, count, drawx, drawy, (int)FloatMath.ceil(w), height);
            start = count;
		}
	
	}
	
	public <E extends ParsedStyle> void initText(DrawableText<E> st) 
	{
		ByteBuffer bf = ByteUtil.byteBuffer(_bufferRects * 48);
		ByteBuffer vf = ByteUtil.byteBuffer(_bufferRects * 72);
		bf.put(_tbuffer, 0, _bufferRects * 48);
		bf.position(0);
        vf.put(_vbuffer, 0, _bufferRects * 72);
        vf.position(0);
        // The vertex count is six per quad.
        st.rebind(bf, vf, _bufferRects * 6);
	}


	public void loadCmd(int[] commands, int count) 
	{
		// Replaces the current commands with the first count ints and sets _cmdcount to match.
		System.arraycopy(commands, 0, _commands, 0, _cmdcount = count);
	
		
	}

	public void cachLoad()
	{
		// Appends the current commands after what is already cached; startBinding resets the cache
		// count.
		System.arraycopy(_commands, 0, _commandCach, _cachCount, _cmdcount);
		_cachCount += _cmdcount;
	}
}
