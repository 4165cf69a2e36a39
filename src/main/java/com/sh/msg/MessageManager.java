/*
 * Bridges the Egret native player and the Android game activity in both directions. initMsgs must
 * run first: it stores the activity and its nativeAndroid, then registers one listener per message
 * id. Each listener passes its id and raw payload to the shared instance's handleMsg, which
 * dispatches by id to clipboard, URL, version, logging or SDK calls on GameMainActivity. sendMsg
 * sends the other way, calling the JavaScript side. JSON payloads are parsed inside each handler,
 * and a parse failure prints a stack trace and drops that message.
 */
package com.sh.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sh.data.APPConfig;
import com.sh.data.APPVersion;
import com.sh.utils.GameTool;
import com.sh.utils.MessageDialog;
import com.sh.utils.VersionTool;
import com.wyhj.fjjh.GameMainActivity;
import com.wyhj.fjjh.SDKUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {
    /**
     * Listeners call back through ins rather than through this, so every registered id is handled
     * by this one instance.
     */
    public static MessageManager ins = new MessageManager();

    /**
     * Both fields are null until initMsgs runs, so calling sendMsg or receiving a message before
     * then throws NullPointerException.
     */
    public GameMainActivity mainBaseActivity;
    public EgretNativeAndroid nativeAndroid;

    /**
     * Set back to true each time handlerReqGetVersion starts a remote version update.
     */
    public boolean updateState = true;

    /**
     * msgId is captured in the listener because the callback receives only the payload; without
     * it, handleMsg could not tell which id fired.
     */
    private void addCallBack(final String msgId) {

        nativeAndroid.setExternalInterface(msgId, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                MessageManager.ins.handleMsg(msgId, message);

            }
        });
    }

    /**
     * A null payload is sent as an empty string.
     */
    public void sendMsg(String msgId, String message) {
        if (message == null) {
            message = "";
        }
        nativeAndroid.callExternalInterface(msgId, message);

    }

    /**
     * The stored nativeAndroid must be set before any addCallBack call, because addCallBack
     * registers through that field. An id that is not registered here never reaches handleMsg.
     */
    public void initMsgs(GameMainActivity mainBaseActivity) {
        this.mainBaseActivity = mainBaseActivity;
        this.nativeAndroid = mainBaseActivity.nativeAndroid;

        //系统
        addCallBack(MessageID.sendToNative);
        addCallBack(MessageID.onState);
        addCallBack(MessageID.onError);
        addCallBack(MessageID.onJSError);

        //游戏
        addCallBack(MessageID.Req_apiSelectServer);//选区
        addCallBack(MessageID.Req_apiCreateRole);//创角
        addCallBack(MessageID.Req_apiEnterGame);//登录
        addCallBack(MessageID.Req_apiLevelUp);//升级
        addCallBack(MessageID.Req_apiPay);//支付
        addCallBack(MessageID.Req_Copy);//复制
        addCallBack(MessageID.Req_windowOpen);//窗口
        addCallBack(MessageID.Req_apiChangeName);//改名
        addCallBack(MessageID.Req_sdkInfoShow);//信息中
        addCallBack(MessageID.Req_sdkShowLogin);//切换账号
        addCallBack(MessageID.Req_NoLogin);//游戏掉线
        addCallBack(MessageID.Req_sdkShowHelp);//帮助中心
        addCallBack(MessageID.Req_sdkAccountCancel);//注销账号


        //打印请求cdn路径的统计
        addCallBack(MessageID.ReqResourceUrlLog);
        addCallBack(MessageID.ReqPrintResourceUrlLog);
        addCallBack(MessageID.ReqGetVersion);//版本号
        addCallBack(MessageID.Req_apiLeaveGame);//登出
        addCallBack(MessageID.Req_Load_inGame);//返回select界面
        addCallBack(MessageID.Req_reUpdate);
    }

    private JSONObject getJsonObj(String message) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(message);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return obj;
    }

    /**
     * An id with no case falls through to default and is ignored. Each case receives the raw
     * payload string and parses it as needed.
     */
    private void handleMsg(final String messageID, final String message) {
        switch (messageID) {
            case MessageID.onError:
            case MessageID.onJSError:
            case MessageID.onState:
            case MessageID.sendToNative:
                GameTool.ins.Log("Get " + messageID + ": " + message, 0);
                break;
            case MessageID.Req_Copy:
                handleCopy(message);
                break;
            case MessageID.Req_windowOpen:

                Uri uri = Uri.parse(message);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mainBaseActivity.startActivity(intent);
                break;
            case MessageID.ReqResourceUrlLog:
                handleReqResourceUrlLog(message);
                break;
            case MessageID.ReqPrintResourceUrlLog:
                GameTool.ins.printNativePath();
                break;
            case MessageID.ReqGetVersion:
                handlerReqGetVersion(message);
                break;
            // The type passed to submitExtendData chooses the report: 1 select server, 2 create
            // role, 3 enter game, 4 level up, 6 change name.
            case MessageID.Req_apiSelectServer: {
                submitExtendData(1, message);
                break;
            }
            case MessageID.Req_apiCreateRole: //创角
                submitExtendData(2, message);
                break;
            case MessageID.Req_apiEnterGame: { //进入游戏请求
                submitExtendData(3, message);
                break;
            }
            case MessageID.Req_apiLevelUp: { // 升级
                submitExtendData(4, message);
                break;
            }
            case MessageID.Req_apiChangeName: //改名
                submitExtendData(6, message);
                break;
            case MessageID.Req_apiPay: { // 支付
                handleReq_apiPay(message);
                break;
            }
            case MessageID.Req_apiLeaveGame:
                handleReq_apiLeaveGame();
                break;
            case MessageID.Req_Load_inGame:
                handlerReqLoadinGame(message);
                break;
            // Clears every stored version so the next check updates again from scratch.
            case MessageID.Req_reUpdate:
                //游戏在线更新
                VersionTool.ins.clearAllVersion();
                break;
            case MessageID.Req_sdkInfoShow:
                //显示信息
                sdkInfoShowByType(message);
                break;
            case MessageID.Req_sdkShowLogin:
                //切换账号，显示登录界面
                sdkShowLoginLayer();
                break;
            // A dropped connection is handled the same way as a requested account switch: the SDK
            // login screen is shown.
            case MessageID.Req_NoLogin:
                //游戏掉线，显示登录界面
                sdkShowLoginLayer();
                break;
            case MessageID.Req_sdkShowHelp:
                //显示帮助中心
                sdkShowHelpService(message);
                break;
            case MessageID.Req_sdkAccountCancel:
                doSdkAccountCancel();
                break;
            default:
                break;

        }
    }

    //重新登录
    private void handlerReqLoadinGame(String message) {
        //在线登录游戏
        //版本不同时强制游戏做更新
        if(APPVersion.ins.getIngameVersion().equals(message))
        {
            // The payload is the version the game wants. If it equals the stored in-game version,
            // nothing is done.
            return;
        }
        // A different version is passed to VersionTool, which handles the in-game update.
        VersionTool.ins.handleInGameVerion(message);
    }

    /**
     * The text is also printed before it is put on the clipboard as a plain-text clip labelled
     * "Label".
     */
    private void handleCopy(String message) {
        System.out.println("所选版本:" + message);
        ClipboardManager clipboard = (ClipboardManager) mainBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", message);
        clipboard.setPrimaryClip(clip);

    }

    /**
     * Runs in three steps. It first checks whether a new client is needed, then returns early on
     * an empty payload, and otherwise starts the remote version update.
     */
    private void handlerReqGetVersion(String message) {
        System.out.println("所选版本:" + message);
        //检测当前版本是否符合
        if (APPConfig.ins.getIsNeedLoadNewAPP())
        {
            MessageDialog.ins.ShowAlert( "请下载最新游戏客户端");

            // The local value from getInt and the server value from getIntByBase are joined as
            // "local_server"; for example, 3 and 5 give "3_5". Execution continues after the
            // alert.
            int serverVersion=APPConfig.ins.getIntByBase("baseVersion");
            sendMsg(MessageID.ResNeedLoadNewAPP,APPConfig.ins.getInt("baseVersion")+"_"+serverVersion);

        }

        // An empty version still answers ResVersionFinish, so the game is not left waiting, and no
        // update is started.
        if(message.equalsIgnoreCase(""))
        {
            ins.sendMsg(MessageID.ResVersionFinish,"版本号空的");
            return;
        }


        //开始更新
        updateState = true;
        VersionTool.ins.handleRemoteVersion(message);
    }

    /**
     * The payload needs roleName, level and url. A missing key throws JSONException and nothing is
     * logged; otherwise the log line is "name,level,url" at level 100.
     */
    private void handleReqResourceUrlLog(String message) {
        try {
            JSONObject jsonObj = new JSONObject(message);
            String roleName = jsonObj.getString("roleName");
            String level = jsonObj.getString("level");
            String url = jsonObj.getString("url");
            GameTool.ins.Log(roleName+","+level+","+url,100);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleReq_apiCreateRole(String message) {
        try {
            JSONObject jsonObj = new JSONObject(message);

            //数据
            String roleName = jsonObj.getString("roleName");
            String serverName = jsonObj.getString("serverName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void handleReq_apiLevelUp(String message) {
        try {
            JSONObject jsonObj = new JSONObject(message);

            //数据
            String roleName = jsonObj.getString("roleName");
            String serverName = jsonObj.getString("serverName");
            String level = jsonObj.getString("level");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every key read below is required. If any one is missing, JSONException skips the SDKPay call
     * and the payment is not started.
     */
    private void handleReq_apiPay(String message) {
        try {
            //从JSON对象中拿订单信息
            int rmb;
            int level;
            String name;

            JSONObject jsonObj = new JSONObject(message);
            // getInt truncates a fractional value, so an rmb of 12.9 is read here as 12.
            rmb = jsonObj.getInt("rmb");
            level = jsonObj.getInt("level");

            name = jsonObj.getString("name");
            String desc = jsonObj.getString("desc");
            String sid = jsonObj.getString("sid");
            String roleId = jsonObj.getString("roleId");
            String serverName = jsonObj.getString("serverName");
            String roleName = jsonObj.getString("roleName");
            String id = jsonObj.getString("id");
            String orderId = jsonObj.getString("orderId");

            // Joined with underscores; for example, roleId "r1", id "p2" and sid "s3" give
            // "r1_p2_s3".
            String extendInfo = roleId+"_"+id +"_"+sid;//支付通知游戏,该字段必须传递
            // The first amount is rmb in fen, rounded, so 6 becomes 600 and 12.9 becomes 1290. The
            // last two arguments pass rmb as read.
            mainBaseActivity.SDKPay((int) Math.round(jsonObj.getDouble("rmb")*100), SDKUtil.userid, roleName, id, name, roleId, sid, orderId, "", extendInfo, "", serverName, level + "", SDKUtil.accessToken, "1", rmb, rmb);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * For type 1, roleName, level and roleId are not read and stay null, and no SDK call is made.
     * A type with no matching case, such as 5, parses the payload but reports nothing.
     */
    private void submitExtendData(final Integer type, final String message) {
        try {

            JSONObject jsonObj = new JSONObject(message);
            final String userID = SDKUtil.userid + "";
            final String serverName = jsonObj.getString("serverName");
            // A sid holding the text "null" is reported as "1".
            final String sid ="null".equals(jsonObj.getString("sid"))?"1":jsonObj.getString("sid");
            final String roleName = type == 1 ? null : jsonObj.getString("roleName");
            final String level = type == 1 ? null : jsonObj.getString("level");
            final String roleId = type == 1 ? null : jsonObj.getString("roleId");
            final String serverId = "0";
            final String guildName = "";
            final String guildLevel = "0";
            final String gender = "-1";
            //10位时间戳（秒）
            final String operateTime = System.currentTimeMillis()/1000 + "";
            //请求
            switch (type) {
                case 1:
                    //选区，不上报
                    break;
                // A new role is reported twice: first as a creation, then as player info with the
                // level fixed at "1".
                case 2:
                    mainBaseActivity.SDKCreateRole(userID, sid, roleId, roleName, serverName, level, serverId, guildName, guildLevel, operateTime,gender);
                    mainBaseActivity.SDKPlayerInfo(userID, sid, roleId, roleName, serverName, "1", serverId, guildName, guildLevel, operateTime,gender);
                    break;//说明创建角色
                // Reports entry into the game with the role's current data.
                case 3:
                    mainBaseActivity.SDKLoginGame(userID, sid, roleId, roleName, serverName, level, serverId, guildName, guildLevel, operateTime,gender);
                    break;//进入角色（要先说明创建角色）
                // A level-up is reported as player info carrying the new level.
                case 4:{
                    mainBaseActivity.SDKPlayerInfo(userID, sid, roleId, roleName, serverName, level, serverId, guildName, guildLevel, operateTime,gender);
                    Integer.parseInt(level);
                     //升级角色

                    break;
                }
                // A name change is reported through SDKCreateRole, using the same fields as a role
                // creation.
                case 6:{
                    mainBaseActivity.SDKCreateRole(userID, sid, roleId, roleName, serverName, level, serverId, guildName, guildLevel, operateTime,gender);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * career and time must be present in the payload, or JSONException aborts the call. Only
     * userID, sid, roleName and roleId are passed on to helpService.
     */
    private void sdkShowHelpService(String message) {
        try {
            JSONObject jsonObj = new JSONObject(message);

            //玩家信息
            String userID = jsonObj.getString("userId");

            String roleName = jsonObj.getString("roleName");
            String sid = jsonObj.getString("sid");
            String roleId = jsonObj.getString("roleId");
            String serverName = jsonObj.getString("serverName");
            String career = jsonObj.getString("career");
            String time = jsonObj.getString("time");

            //调用sdk接口，显示信息
            mainBaseActivity.helpService(userID,sid,roleName,roleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw payload is passed to showUserAgrement without parsing.
     */
    private void sdkInfoShowByType(String message) {
        mainBaseActivity.showUserAgrement(message);
    }


    private void sdkShowLoginLayer() {
        mainBaseActivity.SDKLogin();
    }

    private void doSdkAccountCancel() {
        mainBaseActivity.SDKShowCancelAccount();
    }

    /**
     * Logs the player out through the SDK; the payload is not used.
     */
    private void handleReq_apiLeaveGame() {
        mainBaseActivity.SDKLogout();
    }
}
