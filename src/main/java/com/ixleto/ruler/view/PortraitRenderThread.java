package com.ixleto.ruler.view;

/**
 * Draws one portrait ruler frame off the UI thread, then ends.
 */
class PortraitRenderThread extends Thread {
	final PortraitRulerView rulerThread;

	PortraitRenderThread(PortraitRulerView rulerThread) {
		this.rulerThread = rulerThread;
	}

	@Override
	public void run() {
		rulerThread.drawRuler();
	}
}
