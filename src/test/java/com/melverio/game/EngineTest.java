package com.melverio.game;

import static org.junit.Assert.*;

import com.melverio.game.anima.Anima;
import com.melverio.game.anima.IAnima;
import com.melverio.game.anima.SequenceAnima;
import com.melverio.game.cache.ArrayQueue;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.Sweep9patch;
import com.melverio.game.drawable.frames.NumberFrames;
import com.melverio.game.drawable.shapes.Circle;
import com.melverio.game.drawable.shapes.ColorCircle;
import com.melverio.game.listeners.SimpleDataReceiver;
import com.melverio.game.particle.IParticleGenerater;
import com.melverio.game.particle.Particle;
import com.melverio.game.particle.ParticleContainer;
import com.melverio.game.particle.TileParticle;
import com.melverio.game.sound.Sound;
import com.melverio.game.sound.SoundQueue;
import com.melverio.game.sound.SoundRequest;
import com.melverio.game.textures.GLTextures;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.Texture;
import com.melverio.game.utils.ByteUtil;

import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** Engine parts the game does not reach, and the mechanisms under it; none needs Android. */
public class EngineTest {

	/** A GL10 that records each call as "name arg ..." and keeps the last buffer each call got. */
	static class RecGL implements InvocationHandler {
		final List<String> calls = new ArrayList<>();
		final Map<String, Buffer> buffers = new HashMap<>();
		/**
		 * Every GL10 call on gl goes to invoke.
		 */
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, this);

		@Override
		public Object invoke(Object proxy, Method m, Object[] args) {
			StringBuilder sb = new StringBuilder(m.getName());
			for (Object a : args == null ? new Object[0] : args) {
				// Buffers are kept by method name, so a later call replaces the earlier buffer.
				// int[] arguments are left out of the logged text.
				if (a instanceof Buffer) buffers.put(m.getName(), (Buffer) a);
				else if (!(a instanceof int[])) sb.append(' ').append(a);
			}
			calls.add(sb.toString());
			Class<?> t = m.getReturnType();
			// A proxy must not return null for a primitive return type, or the caller gets a
			// NullPointerException. So int calls get 0 and boolean calls get false.
			return t == int.class ? (Object) 0 : t == boolean.class ? (Object) false : null;
		}

		/** The first n floats of the buffer the call last got. */
		float[] floats(String call, int n) {
			// Duplicating leaves the recorded buffer's position alone. Native order matches
			// ByteUtil.
			ByteBuffer b = ((ByteBuffer) buffers.get(call)).duplicate().order(ByteOrder.nativeOrder());
			// The drawing code may have left the position anywhere.
			b.position(0);
			float[] f = new float[n];
			b.asFloatBuffer().get(f);
			return f;
		}

		int count(String call) {
			int n = 0;
			// This matches by prefix, so "glClear" also counts "glClearColor".
			for (String c : calls) if (c.startsWith(call)) n++;
			return n;
		}
	}

	/** A w x h region of a 256 x 256 image cut into rows x cols tiles, bindable without upload. */
	static Texture tex(float w, float h, int rows, int cols) {
		OpenGLImage img = new OpenGLImage("none", 256, 256);
		// Marked loaded, so binding works without an upload.
		img._loaded = true;
		Texture t = new Texture(img, w, h, rows, cols);
		new GLTextures(null, 1).init(new OpenGLImage[] { img }, new Texture[] { t });
		return t;
	}

	@Test
	public void circlesFillTheirBuffers() {
		RecGL r = new RecGL();
		// clockwise from 90 degrees: the centre, four rim points, then the first rim point again
		new Circle(10, 4).drawing(r.gl);
		assertArrayEquals(new float[] { 0, 0, 0, 0, 10, 0, 10, 0, 0, 0, -10, 0, -10, 0, 0, 0, 10, 0 },
				r.floats("glVertexPointer", 18), 1e-4f);
		// Six vertices: the centre, four rim points, and the first rim point again.
		assertTrue(r.calls.contains("glDrawArrays " + GL10.GL_TRIANGLE_FAN + " 0 6"));
		// counterclockwise from 0; ARGB 0x80FF0000 gives every vertex r 1, g 0, b 0, a 128/255
		r = new RecGL();
		new ColorCircle(5, 0, false, 3, 0x80FF0000).drawing(r.gl);
		// Three segments are 120 degrees apart: 5 * cos 120 = -2.5 and 5 * sin 120 = 4.330127.
		assertArrayEquals(new float[] { 0, 0, 0, 5, 0, 0, -2.5f, 4.330127f, 0, -2.5f, -4.330127f, 0, 5, 0, 0 },
				r.floats("glVertexPointer", 15), 1e-4f);
		// 20 floats = 5 vertices x RGBA.
		float[] colour = r.floats("glColorPointer", 20);
		for (int i = 0; i < 20; i += 4) {
			assertArrayEquals(new float[] { 1, 0, 0, 128 / 255f }, Arrays.copyOfRange(colour, i, i + 4), 1e-6f);
		}
		assertTrue(r.calls.contains("glDrawArrays " + GL10.GL_TRIANGLE_FAN + " 0 5"));
	}

	@Test
	public void sweep9patchStretchesOnlyItsMiddle() {
		Sweep9patch h = new Sweep9patch(tex(100, 40, 1, 1));
		h.setAline(0.5f, 0.5f);
		h.setSize(300, 80);
		// horizontal: the height stays 40, and the alignment follows the new width
		assertEquals(300, h.getWidth(), 0);
		assertEquals(40, h.getHeight(), 0);
		// -0.5 x 300, after the width changes.
		assertEquals(-150, h.getOffsetx(), 0);
		RecGL r = new RecGL();
		h.drawing(r.gl);
		// both ends keep their 49.5 px and their texels; the 1 px middle column takes the rest
		assertArrayEquals(new float[] { 0, 0, 0, 0, 40, 0, 49.5f, 0, 0, 49.5f, 40, 0, 250.5f, 0, 0,
				250.5f, 40, 0, 300, 0, 0, 300, 40, 0 }, r.floats("glVertexPointer", 24), 1e-4f);
		// 300 - 2 x 49.5 leaves 201 px for the middle column, so it spans 49.5..250.5.
		float[] uv = r.floats("glTexCoordPointer", 16);
		// uv[4], uv[8] and uv[12] are the u of vertices 2, 4 and 6: the left end's right edge, the
		// middle's right edge, and the texture's 100 px edge.
		assertEquals(49.5f / 256, uv[4], 1e-6f);
		assertEquals(50.5f / 256, uv[8], 1e-6f);
		assertEquals(100f / 256, uv[12], 1e-6f);
		// never smaller than the original
		h.setSize(50, 10);
		assertEquals(100, h.getWidth(), 0);
	}

	@Test
	public void numberFramesShowTheDigits() {
		// tiles 0-9 are digits, 10 and 11 signs; 10 x 10 each
		NumberFrames n = new NumberFrames(tex(120, 10, 1, 12), 2, 5);
		// 120 / 12 tiles = 10 px per tile.
		n.setNumber(407);
		assertTiles(n, 4, 0, 7);
		// three tiles of 10 with two margins of 2
		assertEquals(34, n.getWidth(), 0);
		// a negative number shows 0, between the prefix and the suffix
		n.setPrefix(10);
		n.setSuffix(11);
		n.setNumber(-5);
		assertTiles(n, 10, 0, 11);
	}

	/** Draws n and checks it draws the tiles, left to right, 12 px apart. */
	private static void assertTiles(NumberFrames n, int... tiles) {
		RecGL r = new RecGL();
		n.drawing(r.gl);
		// Six vertices per tile.
		assertTrue(r.calls.contains("glDrawArrays " + GL10.GL_TRIANGLES + " 0 " + tiles.length * 6));
		float[] uv = r.floats("glTexCoordPointer", tiles.length * 12);
		float[] xyz = r.floats("glVertexPointer", tiles.length * 18);
		for (int i = 0; i < tiles.length; i++) {
			// A tile's u is its index x 10 / 256. x steps by 12, which is the tile plus the margin
			// of 2.
			assertEquals(tiles[i] * 10 / 256f, uv[i * 12], 1e-6f);
			assertEquals(i * 12, xyz[i * 18], 1e-6f);
		}
	}

	@Test
	public void containerDrawsItsChildrenInsideItsTransform() {
		Texture t = tex(20, 10, 1, 1);
		// The container's centre is at local (100, 50). The 20 x 10 frame a centred there starts
		// at (90, 45).
		DrawableContainer c = new DrawableContainer(200, 100);
		c.setPosition(100, 50);
		c.setScale(2);
		Frame a = new Frame(t), b = new Frame(t);
		// a's centre on the container's centre, b's bottom left on a's top right
		c.addChildRel(a, 0.5f, 0.5f, 0.5f, 0.5f);
		c.addChild(b, 0, 0, 0, 1, 1, 0, 0);
		for (int i = 0; i < 8; i++) {
			c.addChild(new Frame(t)); // past the first 8 slots
		}
		RecGL r = new RecGL();
		c.drawing(r.gl);
		// the container's transform, then a at (90, 45) inside it, then b at (110, 55)
		assertEquals(Arrays.asList("glPushMatrix", "glTranslatef 100.0 50.0 0.0", "glScalef 2.0 2.0 1.0",
				"glRotatef 0.0 0.0 0.0 1.0", "glTranslatef 0.0 0.0 0.0", "glPushMatrix",
				"glTranslatef 90.0 45.0 0.0"), r.calls.subList(0, 7));
		// b is moved after a is drawn. a's top right is at (90 + 20, 45 + 10).
		assertTrue(r.calls.indexOf("glTranslatef 110.0 55.0 0.0")
				> r.calls.indexOf("glDrawArrays " + GL10.GL_TRIANGLE_STRIP + " 0 4"));
		// a, b and eight more give 10 draws. There are 11 pops: one per child plus the container's
		// own.
		assertEquals(10, r.count("glDrawArrays"));
		assertEquals(11, r.count("glPopMatrix"));
		assertEquals("glPopMatrix", r.calls.get(r.calls.size() - 1));
		c.setVisiable(false);
		r = new RecGL();
		c.drawing(r.gl);
		// A hidden container makes no GL call at all, not even a push.
		assertTrue(r.calls.isEmpty());
	}

	/** A 4 x 2 particle at (x, 0) that lives for a number of updates; its uv are all u. */
	static class Spark extends TileParticle {
		int life, recycled;

		Spark(int life, float x, float u) {
			// 48 bytes = 12 uv floats: six vertices, two each.
			super(new byte[48]);
			float[] uv = new float[12];
			Arrays.fill(uv, u);
			ByteUtil.toBytes(uv, 0, 12, _tbuffer, 0);
			this.life = life;
			_x = x;
			_width = 4;
			_height = 2;
		}

		/**
		 * Finished once life reaches 0, so life 1 ends on the first update.
		 */
		public void update(float stride) { _finish = --life <= 0; }
		public void recycle() { recycled++; }
	}

	@Test
	public void particlesRunUntilFinishedAndAreRecycled() {
		Spark s1 = new Spark(1, 0, 0.1f), s2 = new Spark(3, 10, 0.2f), s3 = new Spark(2, 0, 0.3f);
		class Gen implements IParticleGenerater {
			boolean made, recycled;

			public int init(Particle[] d, int offset, int max) {
				d[offset] = s1;
				d[offset + 1] = s2;
				return 2;
			}

			public int gen(Particle[] d, int offset, int max, float stride) {
				if (made) return 0;
				d[offset] = s3;
				made = true;
				return 1;
			}

			public boolean isFinished() { return made; }
			public void recycle() { recycled = true; }
		}
		Gen gen = new Gen();
		// Room for three particles.
		ParticleContainer pc = new ParticleContainer(tex(64, 64, 1, 1), 3, gen);
		pc.start();
		// the generator adds s3; s1 ends and is recycled; s2 and s3 are drawn, s2 first
		pc.update(0.05f);
		RecGL r = new RecGL();
		pc.drawing(r.gl);
		assertEquals(1, s1.recycled);
		assertTrue(r.calls.contains("glDrawArrays " + GL10.GL_TRIANGLES + " 0 12"));
		// s2 is at x 10 with size 4 x 2: (10, 2), (10, 0), (14, 2), then (10, 0), (14, 0), (14,
		// 2).
		assertArrayEquals(new float[] { 10, 2, 0, 10, 0, 0, 14, 2, 0, 10, 0, 0, 14, 0, 0, 14, 2, 0 },
				r.floats("glVertexPointer", 18), 0);
		// Each particle has 12 uv floats, so index 11 is s2's last and 12 is s3's first.
		assertEquals(0.2f, r.floats("glTexCoordPointer", 12)[11], 0);
		assertEquals(0.3f, r.floats("glTexCoordPointer", 13)[12], 0);
		// s3, with life 2, ends on its second update.
		pc.update(0.05f);
		assertEquals(1, s3.recycled);
		assertFalse(pc.isFinished());
		// the last one ends: nothing left to draw, and the generator is done
		pc.update(0.05f);
		// s2, with life 3, ends now; the generator is already done.
		assertTrue(pc.isFinished());
		assertFalse(pc.isVisiable());
		pc.update(0.05f);
		assertEquals(1, s2.recycled);
		pc.recycle();
		assertTrue(gen.recycled);
	}

	@Test
	public void animasRunToTheirEnd() {
		Anima a = new Anima(100);
		// update returns the time past the end; 40 of 100 returns 0.
		assertEquals(0, a.update(40));
		assertEquals(0.4f, a.getPercent(), 1e-6f);
		// exactly the duration: percent 1 but not yet finished
		assertEquals(0, a.update(60));
		assertEquals(1, a.getPercent(), 0);
		assertFalse(a.isFinish());
		// past it: finished, and the time over is handed back
		assertEquals(30, a.update(30));
		assertTrue(a.isFinish());
		// Once finished, every update hands back all its time.
		assertEquals(10, a.update(10));
		a.reset();
		// a sequence runs its children in turn; time left over by one is not given to the next
		int[] started = { 0 };
		Anima b = new Anima(50) {
			public void start() { started[0]++; }
		};
		SequenceAnima s = new SequenceAnima(new IAnima[] { a, b });
		s.start();
		// a, after its reset, takes 100 of the 130. The 30 over is returned, and b's percent of 0
		// shows b got none of it.
		assertEquals(30, s.update(130));
		assertTrue(a.isFinish());
		// the next child is started when its turn comes
		assertEquals(1, started[0]);
		assertEquals(0, b.getPercent(), 0);
		assertFalse(s.isFinish());
		// b takes 50 of the 60 and returns 10.
		assertEquals(10, s.update(60));
		assertTrue(s.isFinish());
		assertEquals(5, s.update(5));
		s.reset();
		assertFalse(s.isFinish() || a.isFinish() || b.isFinish());
		// an empty sequence is finished at start
		SequenceAnima empty = new SequenceAnima();
		empty.start();
		assertTrue(empty.isFinish());
	}

	@Test
	public void dataReceiverReportsEachChangeOnce() {
		long[] stamp = { 0 };
		// Expired when the stamp differs from the last one seen.
		SimpleDataReceiver r = new SimpleDataReceiver(() -> stamp[0]);
		assertFalse(r.isExpired());
		stamp[0] = 5;
		assertTrue(r.isExpired());
		// Each change is reported once; a second check with the same stamp is false.
		assertFalse(r.isExpired());
		stamp[0] = 6;
		assertTrue(r.isExpired());
	}

	@Test
	public void queuesFillEmptyAndWrapAround() {
		// an array of 4 holds 3
		ArrayQueue<String> q = new ArrayQueue<>(new String[4]);
		// One slot always stays free, which tells full from empty.
		assertNull(q.get());
		assertTrue(q.put("a") && q.put("b") && q.put("c"));
		assertTrue(q.full());
		assertFalse(q.put("x"));
		assertEquals("a", q.get());
		// d takes the last slot and the write index wraps to 0
		assertTrue(q.put("d"));
		// With b, c and d queued, the queue is full again.
		assertFalse(q.put("x"));
		assertEquals("bcd", q.get() + q.get() + q.get());
		assertNull(q.get());
		q.put("e");
		q.clear();
		assertNull(q.get());
		// SoundQueue fills its slots in place; a reused slot loses its old callback
		SoundRequest r0 = new SoundRequest(), r1 = new SoundRequest();
		SoundQueue sq = new SoundQueue(new SoundRequest[] { r0, r1 });
		Sound s1 = new Sound(1), s2 = new Sound(2);
		assertTrue(sq.fill(s1, id -> { }));
		// Two slots hold one request, as with ArrayQueue.
		assertFalse(sq.fill(s2));
		assertSame(r0, sq.get());
		assertNotNull(r0._callback);
		assertTrue(sq.fill(s2));
		assertSame(r1, sq.get());
		// r0 comes round again. A fill without a callback clears the old callback.
		assertTrue(sq.fill(s2));
		assertSame(r0, sq.get());
		assertSame(s2, r0._sound);
		assertNull(r0._callback);
		assertNull(sq.get());
	}

	@Test
	public void cameraMapsPixelsToWorldUnits() {
		Screen s = Screen._current;
		// Screen._current is shared, so its state is put back in finally.
		int w = s.getWidth(), h = s.getHeight(), o = s._orientation;
		try {
			// portrait 720 x 1280: the short side is 480 units, 1.5 px a unit; y grows up
			s._orientation = 1; // Configuration.ORIENTATION_PORTRAIT
			// 720 px over 480 units gives 1.5 px per unit.
			s.onChange(720, 1280);
			Camera c = new Camera(0.5f, 0.5f);
			assertEquals(480, c.getWidth(), 0);
			assertEquals(1280 / 1.5f, c.getHeight(), 1e-3f);
			// Camera(0.5f, 0.5f) puts world 0 at the screen centre. Pixel 0 is 360 px left of it:
			// 360 / 1.5 = 240 units.
			assertEquals(-240, c.mappingX(0), 1e-3f);
			assertEquals(240, c.mappingX(720), 1e-3f);
			// Pixel row 0 is 640 px above the centre, and up is positive.
			assertEquals(640 / 1.5f, c.mappingY(0), 1e-3f);
			assertEquals(0, c.mappingY(640), 1e-3f);
			// landscape 1280 x 720: the height is 480 units
			s._orientation = 2; // Configuration.ORIENTATION_LANDSCAPE
			s.onChange(1280, 720);
			c.reset();
			assertEquals(480, c.getHeight(), 0);
			assertEquals(1280 / 1.5f, c.getWidth(), 1e-3f);
			assertEquals(640 / 1.5f, c.mappingX(1280), 1e-3f);
			// Row 720 is 360 px below the centre: 360 / 1.5 = -240.
			assertEquals(-240, c.mappingY(720), 1e-3f);
		} finally {
			s._orientation = o;
			s.onChange(w, h);
		}
	}

	private static AbstractDrawable box(float w, float h, float centerx, float centery) {
		// Draws nothing; only its geometry is tested.
		AbstractDrawable d = new AbstractDrawable() {
			@Override
			public void drawing(GL10 gl) {
			}
		};
		d.setSize(w, h, centerx, centery);
		return d;
	}

	@Test
	public void layoutPlacesFractionPoints() {
		AbstractDrawable a = box(100, 40, 10, 5), b = box(30, 30, 0, 0);
		a.setScale(2, 3);
		a.setPosition(7, 9);
		// aline puts the point at those fractions on the position, whatever the scale and centre
		a.aline(0.25f, 0.5f);
		assertEquals(7, a.toWorldX_p(0.25f), 1e-4f);
		assertEquals(9, a.toWorldY_p(0.5f), 1e-4f);
		// Fraction 0.25 to 1 spans 0.75 x 100 of width at scale 2, which is 150.
		assertEquals(7 + 2 * 75, a.toWorldX_p(1), 1e-4f);
		// toLocal undoes toWorld
		assertEquals(33, a.toLocalX(a.toWorldX(33)), 1e-4f);
		assertEquals(-4, a.toLocalY(a.toWorldY(-4)), 1e-4f);
		// Puts the point at fractions (1, 1) at world (50, 60).
		a.layoutTo(1, 1, 50, 60);
		assertEquals(50, a.toWorldX_p(1), 1e-4f);
		assertEquals(60, a.toWorldY_p(1), 1e-4f);
		// a's bottom right corner on b's bottom left corner
		b.setPosition(200, 100);
		// a's fraction point (1, 0) is placed on b's (0, 0).
		LayoutUtil.layout(a, 1, 0, b, 0, 0);
		assertEquals(b.toWorldX_p(0), a.toWorldX_p(1), 1e-4f);
		assertEquals(b.toWorldY_p(0), a.toWorldY_p(0), 1e-4f);
	}
}
