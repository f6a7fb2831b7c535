/*
 * Turns a ShareInfoModel into share-ready data on a background task and reports the outcome to a
 * ShareCallback. share starts either video-clip preparation or the reporter, then runs
 * convertShareInfo off the calling thread. convertShareInfo logs click and audit events, refreshes
 * the model through ShareInfoHelper and applies clip and video-edit checks. It ends in doShare,
 * notifyFailure or an onError callback, and each outcome is also sent to the ShareReporter.
 */
package com.bytedance.bdp;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tt.miniapphost.AppLog;
import com.tt.option.share.ShareHost;
import com.tt.option.share.ShareInfoModel;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 负责Share转换
 */
public class ShareInfoConverter {

    /**
     * Share转换结果回调
     */
    public interface ShareCallback {

        /**
         * 转换完成，可分享。
         */
        @WorkerThread
        void onShareReady(@NonNull ShareInfoModel shareInfo, @NonNull ShareResult shareResult);

        /**
         * 分享失败。
         * 这里会回调错误状态码
         */
        @WorkerThread
        void onFailure(int type);

        /**
         * 分享出现异常
         */
        void onError(@NonNull String message);
    }

    /**
     * 内部使用的分享结果数据结构
     */
    public class ShareResult {
        public Integer failCode = null;
        public String failMessage = null;
    }

    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    @Nullable
    private ProgressDialogManager.ProgressDialog progressDialog;
    @NonNull
    private final ShareReporter reporter;
    @NonNull
    private final ShareCallback callback;
    @NonNull
    private final ShareHost shareHost;

    public ShareInfoConverter(@NonNull ShareCallback callback, @NonNull ShareHost shareHost, @Nullable DialogInterface.OnCancelListener onCancelListener) {
        progressDialog = null;
        this.callback = callback;
        this.shareHost = shareHost;
        // The reporter belongs to this converter and receives the cancel listener, which may be
        // null.
        this.reporter = new ShareReporter();
        this.reporter.setOnCancelListener(onCancelListener);
    }

    /**
     * 开始分享。
     * 此方法会立即返回，不会阻塞。
     */
    @AnyThread
    public void share(@NonNull ShareInfoModel shareV2Model, @Nullable final String shareChannel) {
        ShareInfoModel.Extra shareAction = shareV2Model.getExtra();
        // Clip preparation and reporter.start() are alternatives: the first runs only when clip
        // setting is on and a video path is present.
        if (shareAction.isClipSettingEnabled() && !TextUtils.isEmpty(shareAction.getVideoPath())) {
            VideoEditManager.getInstance().prepareVideoClip();
        } else {
            reporter.start();
        }

        // Conversion runs on a background scheduler with no listener, so share returns at once and
        // results arrive only through the callback.
        TaskRunner
                .create(new Task() {
                    @Override
                    public void run() {
                        try {
                            convertShareInfo(ShareInfoConverter.this, shareV2Model, shareChannel);
                        } catch (Throwable t) {
                            AppLog.error("ShareInfoConverter", "convertShareInfo", t);
                            reportFailure(ShareInfoConverter.this, t.getMessage());
                        }
                    }
                })
                .runOn(TaskSchedulers.background())
                .start((TaskListener) null);
    }

    public static void reportFailure(ShareInfoConverter converter, String errorMessage) {
        converter.reporter.report("fail", errorMessage);
        converter.callback.onError(errorMessage);
    }

    public static void convertShareInfo(ShareInfoConverter converter, @NonNull ShareInfoModel shareInfoModel, @Nullable String sharePosition) {
        final ShareResult result = converter.new ShareResult();
        AppLog.info("ShareInfoConverter", "convertShareInfo shareInfoModel:", shareInfoModel, "sharePosition:", sharePosition);

        // This check comes before any event is sent: a video share with clip setting on and video
        // edit present fails at once with code 8.
        if (shareInfoModel.isVideoShare() && shareInfoModel.getExtra().isClipSettingEnabled() && shareInfoModel.getExtra().hasVideoEdit()) {
            converter.notifyFailure(8);
            return;
        }

        String contentType = getShareType(shareInfoModel);
        ShareInfoModel.Extra shareAction = shareInfoModel.getExtra();
        String aliasId = shareAction.getAliasId();
        String templateId = shareAction.getCutTemplateId();
        int autoMusic = shareAction.getAutoMusic();
        // The click event uses the extra values of the incoming model, and the audit event below
        // repeats them from the refreshed model, so the two can differ.
        new Event("mp_publish_click")
                .addParam("position", sharePosition)
                .addParam("content_type", contentType)
                .addParam("alias_id", aliasId)
                .addParam("filter_id", templateId)
                .addParam("auto_music", Integer.valueOf(autoMusic)).report();
        if (!TextUtils.isEmpty(shareInfoModel.imageUrl)) {
            shareInfoModel.imageUrl = ShareInfoHelper.normalizeImageUrl(shareInfoModel.imageUrl);
        }
        // This is read before the request because the model is replaced next.
        boolean isClipSettingEnable = shareAction.isClipSettingEnabled();
        shareInfoModel = ShareInfoHelper.requestShareInfo(shareInfoModel, 6000);

        // A null model from the request goes to onError rather than onFailure, with no failure
        // code.
        if (shareInfoModel == null) {
            AppLog.error("ShareInfoConverter", "get shareInfo return null");
            converter.reporter.report("fail", "get shareInfo return null");
            converter.callback.onError("get shareInfo return null");
            return;
        }
        shareAction = shareInfoModel.getExtra();
        aliasId = shareAction.getAliasId();
        templateId = shareAction.getCutTemplateId();
        autoMusic = shareAction.getAutoMusic();
        new Event("mp_publish_audit")
                .addParam("position", sharePosition)
                .addParam("content_type", contentType)
                .addParam("alias_id", aliasId)
                .addParam("filter_id", templateId)
                .addParam("auto_music", Integer.valueOf(autoMusic)).report();

        String templateFilterId = shareInfoModel.getExtra().getCutTemplateId();
        // With a template id, clip ability is checked, clip preparation starts and clip is then
        // disabled on the model. Without one, a model that still needs clip while clip setting is
        // on fails with code 10.
        if (templateFilterId != null) {
            AppLog.debug("ShareInfoConverter", "shareWith cutTemplateId:", templateFilterId);
            VideoEditManager.getInstance().checkClipAbility();
            String videoPath = shareInfoModel.getExtra().getVideoPath();
            VideoEditManager.getInstance().prepareVideoClip();
            shareInfoModel.getExtra().disableClip();
            AppLog.debug("ShareInfoConverter", "disableClip videoPath:", videoPath, "isClipAbilityEnable:", Boolean.FALSE, "isClipSettingEnable:", Boolean.TRUE, "isVideoShare", shareInfoModel.isVideoShare());
        } else if (isClipSettingEnable && shareInfoModel.getExtra().needsClip()) {
            converter.notifyFailure(10);
            return;
        }
        // For a video share with video edit, a non-empty sticker id shares at once. Otherwise
        // checkVideoEdit runs first, and sharing goes ahead only if edit ability is not required;
        // if it is required, the share fails with code 9.
        if (shareInfoModel.isVideoShare() && shareInfoModel.getExtra().hasVideoEdit()) {
            String stickerId = shareInfoModel.getExtra().getStickerId();
            AppLog.debug("ShareInfoConverter", "shareVideo with stickerId:", stickerId);
            if (!TextUtils.isEmpty(stickerId)) {
                converter.doShare(shareInfoModel, result);
                return;
            }
            shareInfoModel.getExtra().checkVideoEdit();
            if (!shareInfoModel.getExtra().requiresEditAbility()) {
                converter.doShare(shareInfoModel, result);
                return;
            }

            converter.notifyFailure(9);
            return;
        }
        converter.doShare(shareInfoModel, result);
    }

    private void doShare(@NonNull ShareInfoModel shareInfoModel, @NonNull ShareResult shareResult) {
        ShareReporter shareReporter = reporter;
        // Success is reported on the UI thread, while onShareReady is called directly on the
        // thread running the conversion.
        ThreadUtil.runOnUiThread(shareReporter::reportSuccess, true);
        callback.onShareReady(shareInfoModel, shareResult);
    }

    @AnyThread
    public static String getShareType(@NonNull ShareInfoModel shareInfoModel) {
        String contentType;
        // Example: channel "video" with a short video gives "screen_record" in a game app and
        // "short_video" otherwise. Any other case returns the channel string itself, which may be
        // null.
        if (TextUtils.equals(shareInfoModel.channel, "video") && shareInfoModel.isShortVideo()) {
            contentType = (com.tt.miniapphost.MiniAppContext.getInstance().getAppInfo().isGame()) ? "screen_record" : "short_video";
        } else {
            contentType = shareInfoModel.channel;
        }
        return contentType;
    }

    private void notifyFailure(int failureCode) {
        // The message carries the code; for example, code 9 becomes "shareFailType:9".
        reporter.report("fail", "shareFailType:" + failureCode);
        callback.onFailure(failureCode);
    }
}
