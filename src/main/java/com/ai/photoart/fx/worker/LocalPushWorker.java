/*
 * A WorkManager worker that decides whether to post one promotional notification and then posts
 * it. doWork checks, in order, the notification permission, a two-hour gap since the last push,
 * and a three-push cap for non-VIP users, which is lifted when the day-of-week helper returns 7.
 * It then walks the configured local-push list and shows the first entry whose business type is
 * both available and under its limit. showNotification builds small and big custom layouts, loads
 * the icon and image from cache files named after their URLs, and logs an analytics event.
 * schedule enqueues a one-time run and a daily periodic run, both aimed at the next occurrence of
 * the push time of day.
 */
package com.ai.photoart.fx.worker;

import com.ai.photoart.fx.common.utils.MediaFileUtils;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ai.photoart.fx.SplashActivity;
import com.ai.photoart.fx.StringDecoder;
import com.ai.photoart.fx.SettingsStore;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.DateUtils;
import com.ai.photoart.fx.common.utils.AnalyticsLogger;
import com.ai.photoart.fx.common.utils.FileUtils;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleManager;
import com.ai.photoeditor.fx.R;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.quametix.common.utils.CommonUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.ai.photoart.fx.utils.DateUtils.MILLIS_PER_DAY;

/**
 * <p>
 * 本地 Push
 */
public class LocalPushWorker extends Worker {

    /**
     * Used as the channel id, as the visible channel name and as the builder's channel id; on API
     * 26+ a notification posted to a channel id that was never created is not shown, so these must
     * stay the same value.
     */
    private static final String channelId = StringDecoder.lookup("", "");
    private static final String reservedKey = StringDecoder.lookup("", "");
    /**
     * The unique work names pair with REPLACE in schedule, so each call cancels the pending
     * request of the same name instead of adding another one.
     */
    private static final String oneTimeWorkName = StringDecoder.lookup("", "");
    private static final String periodicWorkName = StringDecoder.lookup("", "");
    /**
     * Both requests carry this tag, so they can be queried or cancelled together by tag.
     */
    private static final String workTag = StringDecoder.lookup("", "");



    public LocalPushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Every exit path returns success, even when nothing is shown, so WorkManager never retries a
     * skipped run and the periodic request simply checks again next period.
     */
    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        // 1. 检查通知权限
        if (ContextCompat.checkSelfPermission(context, StringDecoder.lookup("", ""))
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the run ends before any push record is touched.
            return Result.success();
        }

        // 2. 是否间隔太短不显示：间隔两小时才可以再次显示
        if (!AppSettings.hasVipType(context) && System.currentTimeMillis() - AppSettings.PushTimeStore.getLastPushTime(context) < 2 * 3600 * 1000) {
            // VIP users skip this gap. Example: last push at 10:00 and run at 11:30 gives
            // 5,400,000 ms, which is under 7,200,000 ms, so nothing is shown.
            return Result.success();
        }

        // 3. 是否到达最大显示次数（3 次）
        if (!AppSettings.hasVipType(context) && AppSettings.PushTimeStore.getPushCount(context) >= 3) {
            // At three or more pushes a non-VIP run stops here, except on days where getDayOfWeek
            // returns 7; on those days it continues past the cap.
            if (DateUtils.getDayOfWeek(System.currentTimeMillis(), null) != 7) {
                return Result.success();
            }
        }

        // 4. 获取推送列表
        List<PhotoStyleRecommend> pushRecommends = PhotoStyleManager.getInstance().getGlobalConfig().getLocalPush();
        // A null list ends the run with no store updates; an empty list just skips the loop.
        if (pushRecommends == null) {
            return Result.success();
        }

        // 5. 循环推送列表，找到符合的推送
        for (PhotoStyleRecommend pushRecommend : pushRecommends) {
            //noinspection DataFlowIssue
            String businessType = pushRecommend.getBusinessType();

            boolean isAvailable = AppSettings.PushRecordStore.isAvailable(context, businessType);
            boolean isUnderLimit = AppSettings.PushRecordStore.isUnderLimit(context, businessType);

            // The records are written before showNotification, so a failure that is caught inside
            // showNotification still counts as a push and restarts the two-hour window. The break
            // limits each run to one notification, so list order decides priority.
            if (isAvailable && isUnderLimit) {
                AppSettings.PushRecordStore.markPushed(context, businessType);
                AppSettings.PushTimeStore.recordPush(context);
                showNotification(context, pushRecommend);
                break;
            }
        }

        return Result.success();
    }

    /**
     * Small mode scales to 120 px high and big mode to 900 px wide, keeping the aspect ratio.
     * Example: a 1800x1200 source in big mode gives scale 0.5 and a 900x600 result. Any exception,
     * including one from a null original, returns null, and callers treat null as no image.
     */
    private Bitmap createRoundedThumbnail(Bitmap original, boolean small) {
        try {
            int width = original.getWidth();
            int height = original.getHeight();

            float scale = small ? 120f / height : 900f / width;
            int targetWidth = (int) (width * scale);
            int targetHeight = (int) (height * scale);

            // The radius is divided by scale because it is drawn in source coordinates before the
            // canvas scale applies. In the example, 36 / 0.5 = 72 source px, which lands as 36 px
            // in the output.
            int radius = (int) ((small ? 18 : 36) / scale);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            // CLAMP is only for edge handling: the round rect covers exactly the source bounds, so
            // the whole image is drawn once, scaled into the target with rounded corners.
            BitmapShader shader = new BitmapShader(original, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);

            Bitmap scaled = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaled);
            canvas.scale(scale, scale);
            canvas.drawRoundRect(0, 0, width, height, radius, radius, paint);

            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void createNotificationChannel(Context context) {
        // Channels exist only on API 26+. This runs on every show; re-creating an existing channel
        // id does not change the importance or vibration the device already holds for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelId, NotificationManager.IMPORTANCE_HIGH
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                channel.setAllowBubbles(true); // 启用弹窗模式
            }
            // On API 26+ the channel's settings govern vibration, not the builder's DEFAULT_ALL.
            channel.setVibrationPattern(null);
            channel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.lookup("", ""));
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void showNotification(Context context, PhotoStyleRecommend pushRecommend) {
        try {
            // 1. Push 通道
            createNotificationChannel(context);
            // Ids come from the business type, so a new push of the same type replaces the earlier
            // notification, while different types can be shown side by side.
            int notificationId = pushRecommend.getBusinessType().hashCode();

            // 2. 自定义布局
            RemoteViews remoteViewSmall = new RemoteViews(context.getPackageName(), R.layout.notification_local_push);
            RemoteViews remoteViewBig = new RemoteViews(context.getPackageName(), R.layout.notification_local_push_big);

            // 3. Title
            String title = pushRecommend.getTitleText();
            String intro = pushRecommend.getIntroText();
            String button = pushRecommend.getButtonText();
            remoteViewSmall.setTextViewText(R.id.tv_title, title);
            remoteViewSmall.setTextViewText(R.id.tv_intro, intro);
            remoteViewBig.setTextViewText(R.id.tv_title, title);
            remoteViewBig.setTextViewText(R.id.tv_intro, intro);

            // 4. Button
            if (pushRecommend.isShowBtn() && !TextUtils.isEmpty(button)) {
                remoteViewSmall.setTextViewText(R.id.tv_button, button);
                remoteViewSmall.setViewVisibility(R.id.tv_button, View.VISIBLE);
            } else {
                remoteViewSmall.setViewVisibility(R.id.tv_button, View.GONE);
            }

            // 5. Image
            Md5FileNameGenerator proxyCacheKeyGenerator = new Md5FileNameGenerator();
            String cacheDir = MediaFileUtils.getCacheDirPath();

            Bitmap iconBitmap = null;
            String urlIcon = pushRecommend.getPromoteIcon();
            if (!TextUtils.isEmpty(urlIcon)) {
                String fileNameIcon = proxyCacheKeyGenerator.generate(urlIcon);
                iconBitmap = createRoundedThumbnail(BitmapUtils.decodeFileSafely(new File(cacheDir, fileNameIcon).getAbsolutePath()), true);
            }
            if (iconBitmap != null) {
                remoteViewSmall.setImageViewBitmap(R.id.iv_icon, iconBitmap);
                remoteViewSmall.setViewVisibility(R.id.iv_icon, View.VISIBLE);
            } else {
                remoteViewSmall.setViewVisibility(R.id.iv_icon, View.GONE);
            }

            Bitmap imageBitmap = null;
            String urlImage = pushRecommend.getPromoteRes();
            if (!TextUtils.isEmpty(urlImage)) {
                String fileNameImage = proxyCacheKeyGenerator.generate(urlImage);
                imageBitmap = createRoundedThumbnail(BitmapUtils.decodeFileSafely(new File(cacheDir, fileNameImage).getAbsolutePath()), false);
            }
            if (imageBitmap != null) {
                remoteViewBig.setImageViewBitmap(R.id.iv_img, imageBitmap);
                remoteViewBig.setViewVisibility(R.id.iv_img, View.VISIBLE);
            } else {
                remoteViewBig.setViewVisibility(R.id.iv_img, View.GONE);
            }

            // 6. PendingIntent
            int intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlag |= PendingIntent.FLAG_IMMUTABLE;
            }
            // Using notificationId as the request code keeps one intent per business type, so one
            // type's extras do not overwrite another's.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, SplashActivity.newIntent(context, pushRecommend), intentFlag);

            // 7. Notification
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.icon_small_noti)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(StringDecoder.lookup("", ""))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());

            // 8. 针对 Api 31 优化横幅展示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31+ custom views get a smaller template, so the small layout serves the
                // collapsed and heads-up views and the big layout the expanded one.
                notificationBuilder
                        .setCustomContentView(remoteViewSmall)
                        .setCustomHeadsUpContentView(remoteViewSmall)
                        .setCustomBigContentView(remoteViewBig);
            } else {
                // Older versions show the big layout in both places and set no separate expanded
                // view.
                notificationBuilder
                        .setCustomContentView(remoteViewBig)
                        .setCustomHeadsUpContentView(remoteViewBig);
            }

            // 尝试显示 Push 消息
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Exceptions from building or posting are caught below, after doWork has already
            // recorded the push.
            notificationManager.notify(notificationId, notificationBuilder.build());

            // 埋点
            AnalyticsLogger.logEvent(StringDecoder.lookup("", ""),
                    new Pair<>(StringDecoder.lookup("", ""),  pushRecommend.getActionType()),
                    new Pair<>(StringDecoder.lookup("", ""),   pushRecommend.getActionUri()),
                    new Pair<>(StringDecoder.lookup("", ""),   pushRecommend.getBusinessType()),
                    new Pair<>(StringDecoder.lookup("", ""),   pushRecommend.getStyleId()),
                    new Pair<>(StringDecoder.lookup("", ""),  CommonUtils.getTrackingId())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the delay to the next push time of day. Indices 3 and 4 hold the hour and minute,
     * as passed to toMillis; the default comes from a fixed date-time, and VIP users substitute
     * their stored hour and minute. Example: push at 19:30 and now 20:00 gives 24h − 30min =
     * 23h30m, while now 18:00 gives 1h30m.
     */
    public static void schedule(Context context) {
        long now = System.currentTimeMillis();
        int[] dateFieldsNow = DateUtils.getDateTimeParts(now);
        int[] dateFieldsPush = DateUtils.getDateTimeParts(DateUtils.toMillis(2024, 3, 13, 19, 30));

        // VIP 推送时刻特殊处理
        if (AppSettings.hasVipType(context)) {
            int[] timeArray = SettingsStore.getTime(context);
            dateFieldsPush[3] = timeArray[0];
            dateFieldsPush[4] = timeArray[1];
        }

        long delay = 0;
        // If the parts array were shorter than five entries, delay would stay 0 and both requests
        // would start at once.
        if (dateFieldsPush.length >= 5) {
            long pushTime = DateUtils.toMillis(dateFieldsNow[0], dateFieldsNow[1], dateFieldsNow[2],
                    dateFieldsPush[3], dateFieldsPush[4]);
            if (now > pushTime) {
                delay = MILLIS_PER_DAY - (now - pushTime);
            } else {
                delay = pushTime - now;
            }
        }

        // 1. 一次性任务
        OneTimeWorkRequest oneTimeRequest = new OneTimeWorkRequest.Builder(LocalPushWorker.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(workTag)
                .build();

        // REPLACE cancels any pending one-time run, so repeated calls leave a single one.
        WorkManager.getInstance(context)
                .beginUniqueWork(oneTimeWorkName, ExistingWorkPolicy.REPLACE, oneTimeRequest)
                .enqueue();

        // 2. 周期重复任务，每日检测
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(LocalPushWorker.class, MILLIS_PER_DAY, TimeUnit.MILLISECONDS, 300, TimeUnit.SECONDS)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .addTag(workTag)
                .build();
        // The interval is 24 hours with a 5-minute flex, so each run falls in the last five
        // minutes of its period. The initial delay aligns the first period with the push time. For
        // non-VIP users, a push by one of the two requests blocks the other through the two-hour
        // gap.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(periodicWorkName, ExistingPeriodicWorkPolicy.REPLACE, workRequest);
    }

}
