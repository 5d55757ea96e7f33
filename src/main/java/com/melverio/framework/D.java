/*
 * Builds the ComponentManager with its fixed set of components. createCompMgr creates the manager,
 * then init fills an array of COMPONENTS slots, one Component per slot indexed by its __ID, and
 * hands it to the manager. Only the framework component exists here, with one 512×512 image and
 * texture. genComponentId offsets ids past the built-in count.
 */
package com.melverio.framework;

import android.content.res.Resources;

import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.Texture;

public class D {
	public static final int COMPONENTS = 1;
	
	public static ComponentManager createCompMgr(Resources resource){
		ComponentManager cm = new ComponentManager();
		// init gets the same manager it is handed back to, so each Component can hold a reference
		// to it before cm.init runs.
		cm.init(init(resource, cm));
		return cm;
	}
	
	public static int genComponentId(int num){
		return COMPONENTS + num;
	}
	
	public static class framework{
		public static final int __ID = 0;
		
		
		public static final int TEXTBUFFER = 0;
	}
	
	public static final Component initframework(Resources resource, ComponentManager CM){
		OpenGLImage[] images = new OpenGLImage[1];
		images[0] = new OpenGLImage("images/framework/textbuffer.png", 512, 512);
		
		Texture[] textures = new Texture[1];
		textures[0] = new Texture(images[0], 512, 512);
		
		return new Component(resource, CM, framework.__ID, images, textures);
	}
	
	public static final Component[] init(Resources resource, ComponentManager CM){
		Component[] comps = new Component[COMPONENTS];
		comps[framework.__ID] = initframework(resource, CM);
		return comps;
	}
}
