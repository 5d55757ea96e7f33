package com.melverio.jewels;

import com.melverio.game.scene.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	@Test
	public void probe() throws Exception {
		com.melverio.game.model.GameContext.debug = true;
		com.melverio.game.model.GameContext.step = 34;
		Driver d = new Driver();
		d.tap(160, 188); d.frames(3); d.tap(160, 150);
		for (int i = 0; i < 10; i++) {
			d.frames(5);
			AbstractScene g = MainActivity._context.getScene(2);
			System.out.println("status=" + g.getSceneState() + " time=" + g.getTime() + " ratio=" + Game._frameRatio + " begin=" + Game._isLevelBegin + " ctx=" + MainActivity._context.getTime() + " cur=" + MainActivity._context.currentScene()._id + " reset=" + com.melverio.game.panel.Jewels._isLevelBeginReset + " big=" + com.melverio.game.panel.JewelExplosion._isBigExplosion + " scale=" + Driver.field(Driver.field(g, "_levelBegin"), "_scale") + " count=" + Driver.field(Driver.field(g, "_levelBegin"), "_count"));
		}
	}
}
