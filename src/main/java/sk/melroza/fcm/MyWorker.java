/*
 * Background job that logs one debug line and reports success, so WorkManager does not retry it.
 */
package sk.melroza.fcm;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import i0.p.c.h;

public final class MyWorker extends Worker {

	public MyWorker(Context appContext, WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	@Override
	public ListenableWorker.Result doWork() {
		// doWork runs on a background thread, not the main thread.
		Log.d("MyWorker", "Performing long running task in scheduled job");
		ListenableWorker.Result result = ListenableWorker.Result.success();
		h.b(result, "ListenableWorker.Result.success()");
		return result;
	}
}
