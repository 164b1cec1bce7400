/*
 * Wraps the share_text string in a text message and passes it to the WeChat SDK. A new API object
 * is created and registered on every call, so nothing is kept between shares.
 */
package app.util;

import com.quaretia.ytzy.App;
import com.quaretia.ytzy.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The title bars' share action: shares the app through WeChat. Its result comes back through
 * com.quaretia.ytzy.wxapi.WXEntryActivity.
 */
public class AppActions {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** Shares the app to a WeChat chat, or to the moments when {@code timeline} is true. */
    public static void share(boolean timeline) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(App.getAppContext(), WECHAT_APP_ID, true);
        // Registration must come before sendReq on the same API object.
        wxApi.registerApp(WECHAT_APP_ID);
        WXTextObject text = new WXTextObject(App.getAppContext().getString(R.string.share_text));
        WXMediaMessage message = new WXMediaMessage(text);
        message.description = text.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "share" followed by the current millisecond count, so each request
        // gets its own tag that its response can carry back.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Only these two scenes are reachable, and false always means a single chat.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
}
