/*
 * Holds the string keys that name messages passed between the Egret game's JavaScript side and the
 * Android host. MessageManager registers the system and Req keys as external-interface callbacks
 * and switches on them in handleMsg. Res keys such as ResVersionFinish and ResNeedLoadNewAPP go
 * the other way through sendMsg. Each value must match, character for character, the name the game
 * side uses.
 */
package com.sh.msg;

public class MessageID
{
    /** 系统*/
    public static final String sendToNative = "sendToNative";
    /**
     * The three "@"-prefixed system keys are registered like the others, but handleMsg only logs
     * their payload.
     */
    public static final String onState = "@onState";
    public static final String onError = "@onError";
    public static final String onJSError = "@onJSError";

    

    /**egret2app*/ 
    /** 游戏掉线，通知大厅重新登录游戏*/
    public static final String Req_NoLogin = "1010";

    /** 从游戏返回大厅*/
    public static final String Req_Load_inGame = "1009";

    /** 清除所有版本，重新更新*/
    public static final String Req_reUpdate = "1025";

    /** VersionTool解析完成，开始加载跳转地址*/
    public static final String ResVersionFinish = "ResVersionFinish";

    /** 游戏请求处理版本*/
    public static final String ReqGetVersion = "ReqGetVersion";

    /** 原生资源更新失败，弹框点击"重试"后，传url给原生解析,使用与游戏在线资源更新失败,固定使用已下载完成的资源*/
    public static final String ResUpdateFail = "ResUpdateFail";

    /** 通知游戏横竖屏变化*/
    public static final String ResOrientationChange = "ResOrientationChange";

    /** 游戏在线更新状态，0：版本处理完 1：更新失败 2：有资源需要更新 3：当前无可更新资源*/
    public static final String ResVersionUpdate = "ResVersionUpdate";

    /** 需要下载新客户端，参数为 本地版本_服务器版本*/
    public static final String ResNeedLoadNewAPP = "ResNeedLoadNewAPP";



    /**HTML5获取用户名*/
    public static final String ReqGetUserName = "ReqGetUserName";
    public static final String ResGetUserName = "ResGetUserName";


    /**单服侧请求大厅重新登录游戏*/
    public static final String ResReLoadGame = "ResReLoadGame";

    /**单服侧，退出游戏*/
    public static final String ResExitGame = "ResExitGame";

    /**单服侧，进入游戏*/
    public static final String ResLoad_inGame = "ResLoad_inGame";


    /** 请求请求资源路径的统计*/
    public static final String ReqResourceUrlLog = "10001";
    /**
     * Asks the host to print its native resource paths; the payload is ignored.
     */
    public static final String ReqPrintResourceUrlLog = "10002";

    /** point */
    public static final String Req_apiEnterGame = "1001";
    /**
     * handleMsg switches on these values, so two keys it handles may not share a value; a
     * duplicate case label would not compile.
     */
    public static final String Req_apiSelectServer = "1002";
    public static final String Req_apiLeaveGame = "1003";
    public static final String Req_apiCreateRole = "1004";
    public static final String Req_apiLevelUp = "1005";
    public static final String Req_apiLoginServer = "1006";
    public static final String Req_apiPay = "1007";

    public static final String Req_toQufu = "1008";

    /**
     * The payload is put on the clipboard as plain text.
     */
    public static final String Req_Copy = "1011";
    /**
     * The payload is parsed as a URI and opened with an ACTION_VIEW intent.
     */
    public static final String Req_windowOpen = "1012";

    public static final String Req_apiChangeName = "1026";
    public static final String Req_sdkInfoShow = "1027";
    public static final String Req_sdkShowLogin = "1028";
    public static final String Req_sdkShowHelp = "1029";
    public static final String Req_sdkAccountCancel = "1099";

}
