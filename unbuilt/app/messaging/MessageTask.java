/*
 * Runs one queued operation per instance: run() switches on the action code and casts target and
 * data to whatever types that case needs, so whoever builds a task must pair each code with
 * matching objects or the cast fails. Many cases answer a JSON request held in data by building a
 * JsonMessage and sending it through reply(...).send(). These cover creating and destroying web
 * views inside a view container, building containers for ad sessions, creating the controller,
 * rewards, and a set of file operations. Shared state comes from AppController.getSettings(). Each
 * file case prepares storage first and calls FileOperationQueue.finishOperation after replying,
 * and the default case checks the controller heartbeat and schedules the next check.
 */
package app.messaging;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.n4_2;

import com.google.android.gms.internal.ads.pl0;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.measurement.j6_2;
import com.google.android.gms.internal.measurement.q3_2;

import app.adapter.AdCallback;
import app.adlog.AdLog;
import app.collections.EventCollector;
import app.consent.ConsentInfo;
import app.controller.AppController;
import app.json.JsonHelper;
import app.libversion.JsonMessageList;
import app.logging.SdkLog;
import app.mediation.CallbackHolder;
import app.rewarded.RewardedAdCallback;
import app.viewability.ObstructionPurpose;
import app.zones.ZoneEntry;
import app.zones.ZoneRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

public final class MessageTask implements Runnable
{
    /**
     * Selects the branch of run(); codes 0 to 27 have their own cases and any other value falls to
     * the heartbeat check in the default case.
     */
    public final int action;
    /**
     * Object the operation acts on or reports to; its expected type depends on action, for example
     * a FileHandler for the file cases 19 to 27.
     */
    public final Object target;
    /**
     * Argument for the operation, usually the incoming request whose payload supplies the fields;
     * case 0 uses it as a String key instead.
     */
    public final Object data;

    /**
     * Argument order is target, action, data; the other constructor takes data first and action
     * last, and the position of the int alone decides which one a call reaches.
     */
    public MessageTask(Object target, int action, Object data){
        this.action = action;
        this.target = target;
        this.data = data;
    }

    // the action number selects which queued operation runs on target and data
    public void run() {
        switch (this.action) {
            case 0: {
                try {
                    // Case 0: data is both the key into the registered message listeners and the
                    // first argument of CustomMessage, while target supplies the second; a missing
                    // listener or a RuntimeException thrown by the listener ends the task without
                    // any report.
                    MessageListener messageListener = (MessageListener) AppController.getSettings().messageListeners.get((String) data);
                    if (messageListener != null) {
                        messageListener.onMessage(new CustomMessage((String) data, (String) target));
                        return;
                    }
                } catch (RuntimeException e) {
                    // listener failures are ignored
                }
                return;
            }
            case 1: {
                String message = (String) data;
                AdLoadRequest request = (AdLoadRequest) target;
                // Case 1: an empty message goes to notifyEmpty() on the request's callback holder;
                // any other text is passed on through the callback's wrapped object, and a
                // RemoteException from that call is only logged.
                if (!message.isEmpty()) {
                    pl0 pl = (pl0) (AdCallback) ((CallbackHolder) request.callbacks).callback;
                    try {
                        ((rm) pl.T).a(message);
                    } catch (RemoteException e) {
                        AdLog.error("", e);
                    }
                } else {
                    ((CallbackHolder) request.callbacks).notifyEmpty();
                }
                return;
            }
            case 2: {
                PendingTask task = (PendingTask) target;
                SdkUtil.convert((String) data);
                task.complete();
                return;
            }
            case 3: {
                q3_2 receiver = (q3_2) target;
                // Case 3: the string in data is converted with SdkUtil.convert and the result is
                // handed straight to the receiver.
                receiver.n(SdkUtil.convert((String) data));
                return;
            }
            case 4: {
                AdView adView = (AdView) target;
                adView.indicatorView = new IndicatorView(adView, (Context) data);
                // The indicator is a square 4 scale units per side; with scale 2.0 it is 8 by 8
                // pixels. A top margin of viewHeight minus that size, with gravity 0, puts it at
                // the bottom-left of the container, so a 500-pixel-high container gets a top
                // margin of 492.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (adView.scale * 4.0f), (int) (adView.scale * 4.0f));
                ShowToastAction showToastAction = adView.container;
                params.setMargins(0, showToastAction.viewHeight - ((int) (adView.scale * 4.0f)), 0, 0);
                params.gravity = 0;
                showToastAction.addView(adView.indicatorView, params);
                return;
            }
            case 5: {
                // Case 5 handles a web view create request for the container that owns the
                // handler; the payload's id keys the new view, and is_module chooses between
                // building a new AdWebView and reusing a module web view registered in settings.
                ShowToastAction container = ((CanvasElement) target).container;
                ColorSwatchHost colorSwatchHost = (ColorSwatchHost) data;
                container.getClass();
                JsonMessage payload = colorSwatchHost.payload;
                int id = payload.getInt("id");
                boolean isModule = payload.getBoolean("is_module");
                AdWebView webView = null;
                AppSettings2 settings = AppController.getSettings();
                if (!isModule) {
                    try {
                        webView = AdWebView.create(container.viewContext, colorSwatchHost, id, container);
                    } catch (RuntimeException e) {
                        String error = e.toString() + ": during WebView initialization.";
                        // A RuntimeException while creating the web view is logged, the SDK is
                        // disabled and no reply is sent; webView is still null when it is
                        // registered as an obstruction.
                        AppController.getSettings().getLogger().log(0, 0, (error + " Disabling AdColony."), false);
                        SdkUtil.disable();
                        container.registerObstruction(webView, ObstructionPurpose.OTHER);
                        return;
                    }
                } else {
                    // Module views are looked up by the payload's module_id; an unknown id is
                    // logged and the task ends without a reply.
                    AdWebView moduleWebView = (AdWebView) settings.moduleWebViews.get(payload.getInt("module_id"));
                    if (moduleWebView == null) {
                        SdkLog.log(0, 0, "Module WebView created with invalid id", false);
                        container.registerObstruction(null, ObstructionPurpose.OTHER);
                        return;
                    }
                    // The existing module view is rebound to this request, id and container, and
                    // loaded before it is stored like a newly created one.
                    moduleWebView.bind(colorSwatchHost, id, container);
                    moduleWebView.load();
                    webView = moduleWebView;
                }
                // Stored under the same id in both webViews and views; the destroy case removes it
                // from both and acts only when both entries exist.
                container.webViews.put(id, webView);
                container.views.put(id, webView);
                JsonMessage msg = new JsonMessage();
                // The reply always carries module_id, and also mraid_module_id when the view
                // implements ViewStateHandler.
                JsonHelper.putInt(webView.getWebViewModuleId(), msg, "module_id");
                if (webView instanceof ViewStateHandler) {
                    JsonHelper.putInt(((ViewStateHandler) webView).getAdcModuleId(), msg, "mraid_module_id");
                }
                colorSwatchHost.reply(msg).send();
                container.registerObstruction(webView, ObstructionPurpose.OTHER);
                return;
            }
            case 6: {
                ShowToastAction container = ((CanvasElement) target).container;
                ColorSwatchHost colorSwatchHost = (ColorSwatchHost) data;
                container.getClass();
                // Case 6 handles web view destruction: both map entries for the id are removed
                // first, so a repeated destroy for the same id finds nothing and takes the
                // fallback path.
                int id = colorSwatchHost.payload.getInt("id");
                AppSettings2 settings = AppController.getSettings();
                View view = (View) container.views.remove(Integer.valueOf(id));
                AdWebView webView = (AdWebView) container.webViews.remove(Integer.valueOf(id));
                if (webView != null && view != null) {
                    // A ManagedWebView also drops its module from the message dispatcher before it
                    // is removed from the layout.
                    if (webView instanceof ManagedWebView) {
                        MessageDispatcher dispatcher = settings.getMessageDispatcher();
                        ManagedWebView managedWebView = (ManagedWebView) webView;
                        dispatcher.getClass();
                        dispatcher.removeModule(((WebViewHost) managedWebView).getAdcModuleId());
                    }
                    container.removeView(webView);
                    return;
                }
                // If either map lacked the id, the request's type and the string the helper
                // returns for the id are passed to the session manager and nothing is removed.
                n4_2 sessionManager = settings.getAdSessionManager();
                String message = androidx.activity.result.d_2.a("", id);
                sessionManager.h(colorSwatchHost.type, message);
                return;
            }
            case 7: {
                WebViewHost webViewHost = (WebViewHost) target;
                // Case 7: nothing is sent unless the web view has messages enabled.
                if (webViewHost.getEnableMessages()) {
                    String logMessage = (String) data;
                    // data is spliced in unquoted as the argument of ADC3_update, so it must
                    // already be a valid script expression such as a JSON array, while
                    // nativeLayerId is placed inside single quotes.
                    webViewHost.executeScript("NativeLayer.dispatch_messages(ADC3_update(" + logMessage + "), '" + webViewHost.nativeLayerId + "');");
                }
                return;
            }
            case 8: {
                AdSession session = (AdSession) ((ConcurrentHashMap) ((AdSessionHandler) target).manager.U).get(((ColorSwatchHost) data).payload.getString("id"));
                return;
            }
            case 9: {
                AdSession session = (AdSession) ((ConcurrentHashMap) ((AdSessionHandler) target).manager.U).get(((ColorSwatchHost) data).payload.getString("id"));
                return;
            }
            case 10: {
                // Case 10 builds a view container for an ad session; without an application
                // context in AppController it returns with no reply.
                n4_2 sessionManager = ((AdSessionHandler) target).manager;
                ColorSwatchHost colorSwatchHost = (ColorSwatchHost) data;
                sessionManager.getClass();
                Context context = AppController.context;
                if (context != null) {
                    JsonMessage payload = colorSwatchHost.payload;
                    String adSessionId = payload.getString("ad_session_id");
                    ShowToastAction container = new ShowToastAction(context.getApplicationContext(), adSessionId);
                    // Every collection is created new for this container, so nothing is shared
                    // with containers built earlier.
                    container.videoViews = new HashMap<>();
                    container.textViews = new HashMap<>();
                    container.webViews = new HashMap<>();
                    container.imageViews = new HashMap<>();
                    container.viewListeners = new HashMap<>();
                    container.viewStates = new HashMap<>();
                    container.views = new HashMap<>();
                    container.handlers = new ArrayList<>();
                    container.handlerNames = new ArrayList<>();
                    // options and payload are the same request payload read under two names.
                    JsonMessage options = colorSwatchHost.payload;
                    // A transparent request sets the background to color 0, which is fully
                    // transparent.
                    if (options.getBoolean("transparent")) {
                        container.setBackgroundColor(0);
                    }
                    container.containerId = options.getInt("id");
                    container.viewWidth = options.getInt("width");
                    container.viewHeight = options.getInt("height");
                    container.moduleId = options.getInt("module_id");
                    container.viewabilityEnabled = options.getBoolean("viewability_enabled");
                    // Container id 1 marks a fullscreen container; a nonzero payload width clears
                    // the flag again further down.
                    container.fullscreen = container.containerId == 1;
                    AppSettings2 settings = AppController.getSettings();
                    // Explicit layout params are set when either dimension is nonzero; only when
                    // both are 0 is the size taken from the display, from the full-screen rect or
                    // the window rect depending on useFullScreenRect, and in that branch no layout
                    // params are set.
                    if (container.viewWidth != 0 || container.viewHeight != 0) {
                        container.setLayoutParams(new FrameLayout.LayoutParams(container.viewWidth, container.viewHeight));
                    } else {
                        boolean useFullScreenRect = container.useFullScreenRect;
                        settings.getDisplayHelper().getClass();
                        Rect rect = useFullScreenRect ? DisplayHelper.getFullScreenRect() : DisplayHelper.getWindowRect();
                        container.viewWidth = rect.width();
                        container.viewHeight = rect.height();
                    }
                    // Eight handlers with indices 0 to 7 are registered under the create and
                    // destroy names for video, web, text and image views; each is also kept in
                    // handlers, and handlerNames is filled in the same order, so position i in
                    // both lists refers to one registration.
                    CanvasElement videoViewCreate = new CanvasElement(container, 0);
                    AppController.addHandler("VideoView.create", videoViewCreate);
                    container.handlers.add(videoViewCreate);
                    CanvasElement videoViewDestroy = new CanvasElement(container, 1);
                    AppController.addHandler("VideoView.destroy", videoViewDestroy);
                    container.handlers.add(videoViewDestroy);
                    CanvasElement webViewCreate = new CanvasElement(container, 2);
                    AppController.addHandler("WebView.create", webViewCreate);
                    container.handlers.add(webViewCreate);
                    CanvasElement webViewDestroy = new CanvasElement(container, 3);
                    AppController.addHandler("WebView.destroy", webViewDestroy);
                    container.handlers.add(webViewDestroy);
                    CanvasElement textViewCreate = new CanvasElement(container, 4);
                    AppController.addHandler("TextView.create", textViewCreate);
                    container.handlers.add(textViewCreate);
                    CanvasElement textViewDestroy = new CanvasElement(container, 5);
                    AppController.addHandler("TextView.destroy", textViewDestroy);
                    container.handlers.add(textViewDestroy);
                    CanvasElement imageViewCreate = new CanvasElement(container, 6);
                    AppController.addHandler("ImageView.create", imageViewCreate);
                    container.handlers.add(imageViewCreate);
                    CanvasElement imageViewDestroy = new CanvasElement(container, 7);
                    AppController.addHandler("ImageView.destroy", imageViewDestroy);
                    container.handlers.add(imageViewDestroy);
                    container.handlerNames.add("VideoView.create");
                    container.handlerNames.add("VideoView.destroy");
                    container.handlerNames.add("WebView.create");
                    container.handlerNames.add("WebView.destroy");
                    container.handlerNames.add("TextView.create");
                    container.handlerNames.add("TextView.destroy");
                    container.handlerNames.add("ImageView.create");
                    container.handlerNames.add("ImageView.destroy");
                    // A hidden video view is added up front; visibility 8 is View.GONE.
                    container.videoView = new VideoView(container.viewContext);
                    container.videoView.setVisibility(8);
                    container.addView(container.videoView);
                    container.setClipToPadding(false);
                    // With viewability enabled, a check is posted to the main thread 200 ms later,
                    // carrying the request's advanced_viewability flag.
                    if (container.viewabilityEnabled) {
                        boolean advancedViewability = colorSwatchHost.payload.getBoolean("advanced_viewability");
                        MainThread.postDelayed(new ViewabilityCheck(0, container, advancedViewability), 200L);
                    }
                    ((HashMap) sessionManager.T).put(adSessionId, container);
                    // A zero width means a container that must attach to an existing session: the
                    // session is looked up by id, and if none exists the request type and id are
                    // passed to the manager and no success reply is sent, though the container
                    // stays stored. Any nonzero width makes the container non-fullscreen even when
                    // its id is 1.
                    if (payload.getInt("width") == 0) {
                        AdSession session = (AdSession) ((ConcurrentHashMap) sessionManager.U).get(adSessionId);
                        if (session == null) {
                            sessionManager.h(colorSwatchHost.type, adSessionId);
                            return;
                        } else {
                            session.container = container;
                        }
                    } else {
                        container.fullscreen = false;
                    }
                    JsonMessage response = new JsonMessage();
                    JsonHelper.putBoolean(response, "success", true);
                    colorSwatchHost.reply(response).send();
                    return;
                }
                return;
            }
            case 11: {
                // Case 11 looks up the container stored by case 10 under ad_session_id; a missing
                // one is reported to the manager with the request type and id, otherwise the
                // container itself is handed to the manager.
                n4_2 sessionManager = ((AdSessionHandler) target).manager;
                ColorSwatchHost colorSwatchHost = (ColorSwatchHost) data;
                sessionManager.getClass();
                String adSessionId = colorSwatchHost.payload.getString("ad_session_id");
                ShowToastAction container = (ShowToastAction) ((HashMap) sessionManager.T).get(adSessionId);
                if (container == null) {
                    sessionManager.h(colorSwatchHost.type, adSessionId);
                } else {
                    sessionManager.j(container);
                }
                return;
            }
            case 12: {
                // Case 12 builds a Controller.create message locally: device info tagged with
                // os_name android, a file path under the storage root, origin 0 and the
                // dispatcher's next message id.
                JsonMessage controllerInfo = AppController.getSettings().getDeviceInfo().info;
                JsonMessage createMessage = new JsonMessage();
                JsonHelper.putString(controllerInfo, "os_name", "android");
                JsonHelper.putString(createMessage, "filepath", (String) AppController.getSettings().getStorage().rootPath + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                JsonHelper.putObject(createMessage, "info", controllerInfo);
                JsonHelper.putInt(0, createMessage, "m_origin");
                JsonHelper.putInt(((MessageDispatcher) target).nextMessageId, createMessage, "m_id");
                ((MessageDispatcher) target).nextMessageId++;
                JsonHelper.putString(createMessage, "m_type", "Controller.create");
                ColorSwatchHost createRequest = new ColorSwatchHost(createMessage);
                try {
                    // The controller object is made from the context in data and this message and
                    // initialized here; a RuntimeException during that is logged and disables the
                    // SDK, with no retry.
                    new DebugFlags((Context) data, createRequest).initialize();
                    return;
                } catch (RuntimeException e) {
                    String message = e.toString();
                    AppController.getSettings().getLogger().log(0, 0, (message + ": during WebView initialization.") + " Disabling AdColony.", false);
                    SdkUtil.disable();
                    return;
                }
            }
            case 13: {
                // Case 13 forwards a reward result to the callback of the zone named by zone_id;
                // an unknown zone or a zone without a callback ends silently.
                RewardHandler rewardHandler = ((AppSettings2) target).rewardHandler;
                JsonMessage payload = ((ColorSwatchHost) data).payload;
                int rewardAmount = payload.getInt("reward_amount");
                String rewardName = payload.getString("reward_name");
                boolean success = payload.getBoolean("success");
                String zoneId = payload.getString("zone_id");
                ZoneRegistry zoneRegistry = (ZoneRegistry) rewardHandler;
                zoneRegistry.getClass();
                ZoneEntry zone = ZoneRegistry.find(zoneId);
                if (zone != null) {
                    RewardedAdCallback callback = zone.callback;
                    if (callback != null) {
                        // onVideoComplete fires whether or not the reward succeeded;
                        // onUserEarnedReward follows only when success is true, carrying
                        // reward_amount and reward_name, for example 10 and "coins".
                        callback.onVideoComplete();
                        if (success) {
                            ConsentInfo reward = new ConsentInfo(rewardAmount, rewardName);
                            zone.callback.onUserEarnedReward(reward);
                        }
                    }
                }
                return;
            }
            case 14: {
                // Case 14: the event fields go into an inner message that is serialized to a
                // string and sent as the message field of an iab_hook custom message to the
                // controller.
                JsonMessage hookMessage = new JsonMessage();
                JsonMessage hookData = new JsonMessage();
                IabSession session = (IabSession) target;
                JsonHelper.putInt(session.sessionType, hookData, "session_type");
                JsonHelper.putString(hookData, "session_id", session.sessionId);
                JsonHelper.putString(hookData, "event", (String) data);
                JsonHelper.putString(hookMessage, "type", "iab_hook");
                JsonHelper.putString(hookMessage, "message", hookData.toString());
                new ColorSwatchHost(0, hookMessage, "CustomMessage.controller_send").send();
                return;
            }
            case 15: {
                ((PendingReply) target).request.reply((JsonMessage) data).send();
                return;
            }
            case 16: {
                com.bumptech.glide.manager.s dialogState = (com.bumptech.glide.manager.s) target;
                // The flag is set before show(), so it is already true while the dialog opens; the
                // shown dialog is then kept on the same state object.
                dialogState.T = true;
                AlertDialog.Builder builder = (AlertDialog.Builder) data;
                AlertDialog dialog = builder.show();
                dialogState.V = dialog;
                return;
            }
            case 17: {
                ((List) ((EventCollector) target).events).add((QueuedEvent) data);
                return;
            }
            case 18: {
                AppSettings2 settings = (AppSettings2) target;
                // Case 18 destroys the controller view held in data and then flushes the settings'
                // logger.
                DebugFlags controllerView = (DebugFlags) data;
                controllerView.destroy();
                settings.getLogger().flush();
                return;
            }
            case 19: {
                // Case 19 writes data to filepath; file cases 19 to 27 share one shape: take the
                // handler's queue, prepare storage, reply with a success flag, then call
                // finishOperation on that same queue.
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                JsonMessage payload = request.payload;
                String filepath = payload.getString("filepath");
                String fileData = payload.getString("data");
                String encoding = payload.getString("encoding");
                // Only the exact string utf8 selects the UTF-8 path; any other encoding value
                // passes false to writeFile.
                boolean equals = encoding.equals("utf8");
                AppSettings2 settings = AppController.getSettings();
                settings.getStorage().prepare();
                JsonMessage response = new JsonMessage();
                try {
                    // An IOException turns into a success false reply; after either reply the
                    // queue is told the operation finished.
                    FileOperationQueue.writeFile(filepath, fileData, equals);
                    JsonHelper.putBoolean(response, "success", true);
                    request.reply(response).send();
                } catch (IOException e) {
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                }
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 20: {
                ColorSwatchHost request = (ColorSwatchHost) data;
                // Case 20 reports the boolean from FileOperationQueue.delete as success.
                File file = new File(request.payload.getString("filepath"));
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                fileSystem.getClass();
                AppSettings2 settings = AppController.getSettings();
                settings.getStorage().prepare();
                JsonMessage response = new JsonMessage();
                JsonHelper.putBoolean(response, "success", FileOperationQueue.delete(file));
                request.reply(response).send();
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 21: {
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                String filepath = request.payload.getString("filepath");
                AppController.getSettings().getStorage().prepare();
                JsonMessage response = new JsonMessage();
                // File.list() returns null when the path is not a directory or cannot be read,
                // which becomes a success false reply with no entries; an empty folder gives
                // success true with an empty entries list.
                String[] fileList = new File(filepath).list();
                if (fileList != null) {
                    JsonMessageList entries = JsonHelper.newArray();
                    for (String fileName : fileList) {
                        JsonMessage entry = new JsonMessage();
                        JsonHelper.putString(entry, "filename", fileName);
                        // is_folder is tested on the path j6_2.g returns for the folder and the
                        // child name.
                        JsonHelper.putBoolean(entry, "is_folder", new File(j6_2.g(filepath, fileName)).isDirectory());
                        entries.addMessage(entry);
                    }
                    JsonHelper.putBoolean(response, "success", true);
                    JsonHelper.putArray(response, "entries", entries);
                } else {
                    JsonHelper.putBoolean(response, "success", false);
                }
                request.reply(response).send();
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 22: {
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                JsonMessage payload = request.payload;
                String filepath = payload.getString("filepath");
                String encoding = payload.getString("encoding");
                // Here a missing encoding counts as not utf8 instead of failing.
                boolean utf8Encoding = encoding != null && encoding.equals("utf8");
                AppSettings2 settings = AppController.getSettings();
                settings.getStorage().prepare();
                JsonMessage response = new JsonMessage();
                try {
                    // On success the whole file text goes back in data; an IOException gives
                    // success false and no data field.
                    StringBuilder contents = FileOperationQueue.readFile(filepath, utf8Encoding);
                    JsonHelper.putBoolean(response, "success", true);
                    JsonHelper.putString(response, "data", contents.toString());
                    request.reply(response).send();
                } catch (IOException e) {
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                }
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 23: {
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                JsonMessage payload = request.payload;
                String oldFilepath = payload.getString("filepath");
                String newFilepath = payload.getString("new_filepath");
                AppController.getSettings().getStorage().prepare();
                JsonMessage response = new JsonMessage();
                try {
                    // renameTo reports most failures by returning false rather than throwing; both
                    // that and any exception yield success false.
                    if (new File(oldFilepath).renameTo(new File(newFilepath))) {
                        JsonHelper.putBoolean(response, "success", true);
                    } else {
                        JsonHelper.putBoolean(response, "success", false);
                    }
                    request.reply(response).send();
                } catch (Exception e) {
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                }
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 24: {
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                String filepath = request.payload.getString("filepath");
                AppController.getSettings().getStorage().prepare();
                JsonMessage response = new JsonMessage();
                try {
                    // result holds whether the path exists and success whether the check ran; on
                    // an exception both are false and the stack trace is printed.
                    JsonHelper.putBoolean(response, "result", new File(filepath).exists());
                    JsonHelper.putBoolean(response, "success", true);
                    request.reply(response).send();
                } catch (Exception e) {
                    JsonHelper.putBoolean(response, "result", false);
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                    e.printStackTrace();
                }
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 25: {
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                JsonMessage payload = request.payload;
                String filepath = payload.getString("filepath");
                AppSettings2 settings = AppController.getSettings();
                settings.getStorage().prepare();
                JsonMessage response = new JsonMessage();
                try {
                    // Case 25 reads part of a file: the stream is wrapped with the payload's
                    // offset and size, and with gunzip set it is also decompressed through a
                    // 1024-byte GZIP buffer.
                    int offset = payload.getInt("offset");
                    int size = payload.getInt("size");
                    boolean gzipped = payload.getBoolean("gunzip");
                    String filepathDest = payload.getString("output_filepath");
                    InputStream inputStream = new BoundedInputStream(new FileInputStream(filepath), offset, size);
                    if (gzipped) {
                        inputStream = new GZIPInputStream(inputStream, 1024);
                    }
                    int totalBytes = 0;
                    byte[] buffer = new byte[1024];
                    // An empty output_filepath returns the bytes inline as data; otherwise they
                    // are written to that file and only the byte count is returned.
                    if (filepathDest.equals("")) {
                        // available() only sizes the builder's starting capacity; the loop keeps
                        // reading until read() returns -1.
                        StringBuilder contents = new StringBuilder(inputStream.available());
                        while (true) {
                            int read = inputStream.read(buffer, 0, 1024);
                            if (read < 0) {
                                break;
                            }
                            // ISO-8859-1 maps each byte to exactly one char, so chunks decode
                            // independently and size equals the byte count; 2500 bytes read as
                            // 1024, 1024 and 452 give a 2500-char string.
                            contents.append(new String(buffer, 0, read, "ISO-8859-1"));
                        }
                        JsonHelper.putInt(contents.length(), response, "size");
                        JsonHelper.putString(response, "data", contents.toString());
                    } else {
                        FileOutputStream fileOutputStream = new FileOutputStream(filepathDest);
                        while (true) {
                            int read = inputStream.read(buffer, 0, 1024);
                            if (read < 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            // totalBytes adds each chunk's actual count, so short reads are
                            // counted as they come.
                            totalBytes += read;
                        }
                        fileOutputStream.close();
                        JsonHelper.putInt(totalBytes, response, "size");
                    }
                    inputStream.close();
                    JsonHelper.putBoolean(response, "success", true);
                    request.reply(response).send();
                } catch (IOException e) {
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                } catch (OutOfMemoryError e) {
                    AppController.getSettings().getLogger().log(0, 0, "Out of memory error - disabling AdColony.", false);
                    AppController.getSettings().disable();
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                }
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 26: {
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                JsonMessage payload = request.payload;
                // Case 26 unpacks a bundle into separate files: filepath is a prefix prepended to
                // each name from bundle_filenames, and bundle_path is the packed file.
                String zipfile = payload.getString("filepath");
                String zipUrl = payload.getString("bundle_path");
                JsonMessageList fileNames = JsonHelper.getArray(payload, "bundle_filenames");
                AppSettings2 settings = AppController.getSettings();
                settings.getStorage().prepare();

                JsonMessage response = new JsonMessage();
                try {
                    File bundleFile = new File(zipUrl);
                    RandomAccessFile randomAccessFile = new RandomAccessFile(bundleFile, "r");
                    byte[] markerBuffer = new byte[32];
                    // The header is two ints; the first is skipped and the second gives the entry
                    // count, so the entry table starts at byte 8.
                    randomAccessFile.readInt();
                    int fileCount = randomAccessFile.readInt();
                    JsonMessageList fileSizes = new JsonMessageList(10);
                    byte[] copyBuffer = new byte[1024];
                    int i = 0;
                    while (true) {
                        // Entry i begins at 8 + i * 44, so entry 0 is at byte 8 and entry 2 at
                        // byte 96.
                        if (i < fileCount) {
                            // each 44-byte entry: a 32-byte marker, an unused int, the file offset and the file size
                            randomAccessFile.seek(8 + (i * 44));
                            randomAccessFile.read(markerBuffer);
                            randomAccessFile.readInt();
                            int fileOffset = randomAccessFile.readInt();
                            int fileSize = randomAccessFile.readInt();
                            // The size is recorded before the name check, so file_sizes holds one
                            // value per entry in table order.
                            fileSizes.addInt(fileSize);
                            String outputPath = "";
                            try {
                                outputPath = (zipfile + ((JSONArray) fileNames.array).get(i));
                                // The joined path must resolve inside the target folder; a name
                                // that escapes it stops unpacking with success false, and the
                                // bundle is not deleted.
                                if (!isWithinFolder(zipfile, outputPath)) {
                                    String errorMessage = "Invalid file name at index " + i + " unpacking ad unit bundle at " + zipUrl;
                                    AppController.getSettings().getLogger().log(0, 0, errorMessage, false);
                                    JsonHelper.putBoolean(response, "success", false);
                                    break;
                                }
                                randomAccessFile.seek(fileOffset);
                                FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
                                // Each file is copied in 1024-byte blocks plus a remainder: a size
                                // of 2500 gives two full blocks and 452 leftover bytes, and a size
                                // of 0 writes an empty file.
                                int fullReads = fileSize / 1024;
                                int leftoverBytes = fileSize % 1024;
                                for (int j = 0; j < fullReads; j++) {
                                    randomAccessFile.read(copyBuffer, 0, 1024);
                                    fileOutputStream.write(copyBuffer, 0, 1024);
                                }
                                randomAccessFile.read(copyBuffer, 0, leftoverBytes);
                                fileOutputStream.write(copyBuffer, 0, leftoverBytes);
                                fileOutputStream.close();
                                i++;
                            } catch (JSONException e) {
                                String errorMessage = "Couldn't extract file name at index " + i + " unpacking ad unit bundle at " + zipUrl;
                                AppController.getSettings().getLogger().log(0, 0, errorMessage, false);
                                JsonHelper.putBoolean(response, "success", false);
                                break;
                            }
                        } else {
                            // Only after every entry has been written is the bundle closed and
                            // deleted and file_sizes returned.
                            randomAccessFile.close();
                            bundleFile.delete();
                            JsonHelper.putBoolean(response, "success", true);
                            JsonHelper.putArray(response, "file_sizes", fileSizes);
                            break;
                        }
                    }
                    request.reply(response).send();
                } catch (IOException e) {
                    // An IOException, such as a missing bundle or one too short for its header, is
                    // logged with the bundle path and answered with success false.
                    SdkLog.log(0, 0, androidx.activity.result.d_2.b("Failed to find or open ad unit bundle at path: ", zipUrl), true);
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                } catch (OutOfMemoryError e) {
                    AppController.getSettings().getLogger().log(0, 0, "Out of memory error - disabling AdColony.", false);
                    AppController.getSettings().disable();
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                }
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            case 27: {
                FileHandler fileHandler = (FileHandler) target;
                FileOperationQueue fileSystem = fileHandler.fileSystem;
                ColorSwatchHost request = (ColorSwatchHost) data;
                fileSystem.getClass();
                JsonMessage payload = request.payload;
                String folderPath = payload.getString("filepath");
                AppSettings2 settings = AppController.getSettings();
                settings.getStorage().prepare();
                JsonMessage response = new JsonMessage();
                try {
                    // mkdir() creates only the last path element, so it returns false when the
                    // folder already exists or its parent is missing.
                    if (new File(folderPath).mkdir()) {
                        JsonHelper.putBoolean(response, "success", true);
                        request.reply(response).send();
                    } else {
                        JsonHelper.putBoolean(response, "success", false);
                        request.reply(response).send();
                    }
                } catch (Exception e) {
                    JsonHelper.putBoolean(response, "success", false);
                    request.reply(response).send();
                }
                FileOperationQueue.finishOperation(fileHandler.fileSystem);
                return;
            }
            default: {
                // controller heartbeat check
                ((HeartbeatMonitor) target).pendingTimeout = null;
                if (!AppController.isInitialized()) {
                    return;
                }
                androidx.emoji2.text.w_2 heartbeat = (androidx.emoji2.text.w_2) data;
                AppSettings2 settings = AppController.getSettings();
                // When heartbeat.a() returns 0 while the controller is active, the controller is
                // reset and the value logged as the timeout, the interval and the last reply are
                // logged; control then reaches scheduleNext().
                if (heartbeat.a() == 0 && settings.controllerState.active) {
                    settings.resetController();
                    JsonMessageList lastReply = (JsonMessageList) ((HeartbeatMonitor) target).lastReply;
                    SdkLog.log(0, 0, "Controller heartbeat timeout occurred. " + ("Timeout set to: " + heartbeat.b + " ms. ") + ("Interval set to: " + settings.heartbeatInterval + " ms. ") + ("Heartbeat last reply: " + (lastReply != null ? lastReply.toString() : "null")), true);
                } else if (!settings.heartbeatPaused) {
                    MainThread.postDelayed((Runnable) ((HeartbeatMonitor) target).heartbeatTask, settings.heartbeatInterval);
                    return;
                }
                ((HeartbeatMonitor) target).scheduleNext();
                return;
            }
        }
    }

    /**
     * Sets the same fields as the other constructor with data first and action last; a call such
     * as new MessageTask(x, y, 3) comes here because the int is the last argument.
     */
    public MessageTask(Object data, Object target, int action){
        this.action = action;
        this.data = data;
        this.target = target;
    }

    /**
     * Picks the folder a bundle may write into from the prefix: an empty prefix means the current
     * folder, a prefix ending in the separator is the folder itself, and any other prefix is
     * treated as a file-name prefix whose parent is used, so /d/ads/b_ allows paths under /d/ads/.
     */
    private static boolean isWithinFolder(String folderPrefix, String outputPath) throws IOException {
        File base = (folderPrefix.isEmpty() || folderPrefix.endsWith(File.separator))
                ? new File(folderPrefix.isEmpty() ? "." : folderPrefix)
                : new File(folderPrefix).getAbsoluteFile().getParentFile();
        // Canonical paths resolve .. and symbolic links, so /d/ads/../x becomes /d/x and fails the
        // test.
        String basePath = base.getCanonicalPath();
        // The trailing separator stops /d/ads from matching a sibling such as /d/adsx/file.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return new File(outputPath).getCanonicalPath().startsWith(basePath);
    }
}
