package com.ai.photoart.fx.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.ai.photoart.fx.TestApp;
import com.ai.photoart.fx.common.utils.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Re-engagement: the local push that the main screen schedules reaches the device's job scheduler. WorkManager
 * is started by the manifest's androidx.startup provider, which the host creates as a device does; the job's service
 * must be declared as the job scheduler requires (a device refuses the job otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LocalPushWorkerTest {

    @Test
    public void scheduledPushReachesTheJobSchedulerThroughTheDeclaredJobService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);

        LocalPushWorker.schedule(app);

        // WorkManager hands the work on from its own background thread
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        for (int waits = 0; jobs.isEmpty() && waits < 50; waits++) {
            Thread.sleep(100);
            jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        }
        assertFalse("nothing handed to the job scheduler", jobs.isEmpty());
        for (JobInfo job : jobs) {
            assertEquals(Manifest.permission.BIND_JOB_SERVICE,
                    app.getPackageManager().getServiceInfo(job.getService(), 0).permission);
        }
    }

    @Test
    public void aDelayedRunAskedForOnAWorkerThreadRunsOnTheMainThread() throws Exception {
        List<Thread> ranOn = new ArrayList<>();
        Thread worker = new Thread(() -> ThreadUtils.runOnMainThreadDelayed(() -> ranOn.add(Thread.currentThread()), 100L));
        worker.start();
        worker.join();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(1, ranOn.size());
        assertSame(Looper.getMainLooper().getThread(), ranOn.get(0));
    }
}
