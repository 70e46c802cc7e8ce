/*
 * Posted step that asks the task's page to show the image cached at cachePath as a tiled image.
 */
package com.brabevik.ireader;

class ImagePostRunnable implements Runnable {
final SaveAndShowTask task;
ImagePostRunnable(SaveAndShowTask task) {
	this.task = task;
}
@Override
public void run() {
	task.page.showTiledImage(task.cachePath);
}

}
