/*
 * Chooses an EGL surface configuration from an ordered list of wished attribute sets. addConfig
 * stores each set as eight ints in _configValues. chooseConfig tries the sets in order, copying
 * each into the EGL_NONE-terminated _configSpec, until EGL reports at least one match. It then
 * asks EGL for those matches and returns the one whose eight attributes have the smallest summed
 * absolute difference from the wished values. With _debug on, each candidate and the choice are
 * printed.
 */
package com.melverio.game;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class GLConfigChooser implements GLSurfaceView.EGLConfigChooser {
	
	private static final boolean _debug = true;
	
	private int[] mValue = new int[1];

	private static final int CONFIGS = 8;

	private static final int OFFSET_R = 0, OFFSET_G = 1, OFFSET_B = 2,
			OFFSET_A = 3, OFFSET_D = 4, OFFSET_S = 5, OFFSET_SB = 6,
			OFFSET_SBS = 7;

	/**
	 * Flat storage of CONFIGS ints per added set, with initial room for four sets.
	 */
	protected int[] _configValues = new int[CONFIGS * 4];

	/**
	 * Counts stored ints, not sets, so it is always a multiple of CONFIGS.
	 */
	protected int _configCount = 0;

	/**
	 * Attribute/value pairs: even indices hold the EGL attribute names set in the constructor, odd
	 * indices the wished values currently tried, and the last slot the EGL_NONE terminator.
	 */
	protected int[] _configSpec = new int[CONFIGS * 2 + 1];

	public GLConfigChooser() {

		_configSpec[OFFSET_R * 2] = EGL10.EGL_RED_SIZE;
		_configSpec[OFFSET_G * 2] = EGL10.EGL_GREEN_SIZE;
		_configSpec[OFFSET_B * 2] = EGL10.EGL_BLUE_SIZE;
		_configSpec[OFFSET_A * 2] = EGL10.EGL_ALPHA_SIZE;
		_configSpec[OFFSET_D * 2] = EGL10.EGL_DEPTH_SIZE;
		_configSpec[OFFSET_S * 2] = EGL10.EGL_STENCIL_SIZE;
		_configSpec[OFFSET_SB * 2] = EGL10.EGL_SAMPLE_BUFFERS;
		_configSpec[OFFSET_SBS * 2] = EGL10.EGL_SAMPLES;
		_configSpec[CONFIGS * 2] = EGL10.EGL_NONE;
		
		
	}

	/**
	 * 
	 * -1 mean any value. other with positive values.
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 * @param d
	 * @param s
	 * @param sb
	 * @param sbc
	 */
	public void addConfig(int r, int g, int b, int a, int d, int s, int sb, int sbc) {		
		
		// When full, grows by room for four more sets and copies the stored values over.
		if (_configCount == _configValues.length) {
			int[] array = new int[_configValues.length + CONFIGS * 4];
			System.arraycopy(_configValues, 0, array, 0, _configValues.length);
			_configValues = array;
		}
		_configValues[_configCount + OFFSET_R] = r;
		_configValues[_configCount + OFFSET_G] = g;
		_configValues[_configCount + OFFSET_B] = b;
		_configValues[_configCount + OFFSET_A] = a;
		_configValues[_configCount + OFFSET_D] = d;
		_configValues[_configCount + OFFSET_S] = s;
		_configValues[_configCount + OFFSET_SB] = sb;
		_configValues[_configCount + OFFSET_SBS] = sbc;

		_configCount += CONFIGS;
	}
	
	/**
	 * 
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 * @param d
	 * @param s
	 */
	public void addConfig(int r, int g, int b, int a, int d, int s) {
		// Requests no sample buffers and zero samples.
		addConfig(r,g,b,a,d,s,0,0);
	}

	private void updateConfig(int[] values,int config) {
		for (int i = 0; i < CONFIGS; i++) {
			_configSpec[i * 2 + 1] = values[config + i];
		}
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int choiceConfig=tryConfig(egl,display);
		
		// tryConfig returns the match count of the first set that matched. Zero means no added set
		// matched, or none was added.
		if(choiceConfig<=0){
		   	throw new IllegalArgumentException("No configs match configSpec");
		}
		EGLConfig[] configs = new EGLConfig[choiceConfig];

		int[] num_config = new int[1];

		// _configSpec still holds the set tryConfig stopped on, so this fetches exactly those
		// matches.
		egl.eglChooseConfig(display, _configSpec, configs, choiceConfig,
				num_config);
        EGLConfig config = chooseConfig(egl, display,_configSpec, configs);
        if (config == null) {
            throw new IllegalArgumentException("No config chosen");
        }
        return config;
	}
	
	private int tryConfig(EGL10 egl, EGLDisplay display){
		int choiceConfig=0;
		int[] resnum = new int[1];
		for(int i=0;i<_configCount;i+=CONFIGS){
			updateConfig(_configValues,i);
			egl.eglChooseConfig(display, _configSpec, null, 0,
					resnum);
			choiceConfig=resnum[0];
			if(choiceConfig>0){
				break;
			}
		}
		return choiceConfig;
	}

	private static void printConfig(int[] spec) {
		StringBuffer sb = new StringBuffer("{\n");
		for (int i = 0; i < CONFIGS; i++) {
			switch (spec[i * 2]) {
			case EGL10.EGL_ALPHA_SIZE:
				sb.append("EGL_ALPHA_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_RED_SIZE:
				sb.append("EGL_RED_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_GREEN_SIZE:
				sb.append("EGL_GREEN_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_BLUE_SIZE:
				sb.append("EGL_BLUE_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_DEPTH_SIZE:
				sb.append("EGL_DEPTH_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_STENCIL_SIZE:
				sb.append("EGL_STENCIL_SIZE:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_SAMPLE_BUFFERS:
				sb.append("EGL_SAMPLE_BUFFERS:" + spec[i * 2 + 1]);
				break;
			case EGL10.EGL_SAMPLES:
				sb.append("EGL_SAMPLES:" + spec[i * 2 + 1]);
				break;
			}
			sb.append('\n');
		}
		sb.append('}');
		System.out.println(sb.toString());
	}

	private int findConfigAttrib(EGL10 egl, EGLDisplay display,
			EGLConfig config, int attribute, int defaultValue) {

		// mValue is reused across calls; if the lookup fails, defaultValue (0 here) stands in.
		if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
			return mValue[0];
		}
		return defaultValue;
	}

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int[] configSpec, EGLConfig[] configs){
		EGLConfig closestConfig = null;
		// A config whose total distance is 1000 or more is never taken, so then null is returned
		// and chooseConfig throws. For example, wished 8,8,8,8,16,0,0,0 against actual
		// 5,6,5,0,16,0,0,0 gives 3+2+3+8 = 16.
		int closestDistance = 1000;

		int[] eglValues = new int[CONFIGS * 2];
		// Copies the attribute names so printConfig can show each candidate's actual values beside
		// them.
		System.arraycopy(configSpec, 0, eglValues, 0, CONFIGS * 2);

		int conflen = configs.length;
		EGLConfig config;
		int v;
		int choose = -1;
		for (int eindex=0;eindex<conflen;eindex++) {
			config = configs[eindex];
			
			int distance = 0;
			for (int i = 0; i < CONFIGS; i++) {
				v = findConfigAttrib(egl, display, config, configSpec[i * 2], 0);
				eglValues[i * 2 + 1] = v;
				distance += Math.abs(configSpec[i * 2 + 1] - v);
			}
			if(_debug){
				System.out.println("--------------- "+eindex);
				printConfig(eglValues);
			}
			// The strict less-than keeps the earliest config on ties.
			if (distance < closestDistance) {
				closestDistance = distance;
				closestConfig = config;
				choose = eindex;
			}

		}
		if(_debug){
			System.out.println("choose:"+choose);
		}
		return closestConfig;
	}

}
