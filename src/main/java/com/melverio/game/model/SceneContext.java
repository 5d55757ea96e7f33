/*
 * Stores (scene id, target status) pairs in one flat int array, with the id at an even index and
 * its status right after it. A scene's bind or unbind can record which scenes should reach which
 * lifecycle state, and synStatus then replays each pair to SceneManager.synLifecycle in insertion
 * order. reset only zeroes the count, and old values stay in the array until overwritten.
 */
package com.melverio.game.model;

public class SceneContext {
	
	private int _scenes;
	
	/**
	 * There is room for 16 pairs; a further new id writes past the end and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] _scenesstatus = new int[32];
	
	public SceneContext() {
		reset();
	}
	
	public void reset(){
		_scenes = 0;
	}
	
	public void setStatus(int id, int status){
		// A repeated id overwrites its earlier status instead of adding a second pair.
		for (int i = 0; i < _scenes; i+=2) {
			if(_scenesstatus[i] == id){
				_scenesstatus[i + 1] = status;
				return;
			}
		}

		_scenesstatus[_scenes] = id;
		_scenesstatus[_scenes + 1] = status;
		_scenes += 2;
		
	}
	
	public void setStatus(int[] status, int start, int length){
		// Clearing the low bit rounds the length down to whole pairs, e.g. 5 becomes 4.
		length = length & 0xFFFFFFFE;
		// Values go in after the existing pairs, without the check setStatus makes for listed ids.
		System.arraycopy(status, start, _scenesstatus, _scenes, length);
		_scenes += length;
	}

   
	public void synStatus(SceneManager manager){
		for(int i = 0; i < _scenes; i+=2){
			manager.synLifecycle(_scenesstatus[i], _scenesstatus[i + 1]); 
		}
	}
	
	 public String toString(){
         StringBuffer sb = new StringBuffer();
         sb.append('{');
		 if(_scenes > 0){
			 for (int i = 0; i < _scenes; i+=2) {
				 if(i!=0)
                     sb.append(", ");
                 sb.append("[scene:"+_scenesstatus[i]);
                 sb.append(", ");
                 sb.append("tostate:"+_scenesstatus[i + 1]);
                 sb.append("]");
			 }
		 }
		 sb.append('}');
       return sb.toString();
	 }
}
