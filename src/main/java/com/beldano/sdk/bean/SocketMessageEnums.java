/*
 * Typed message classes for the socket channel. Each subclass fixes its command code from
 * Constants.CmdType, casts it to short and passes the JSON payload as bytes to
 * SocketMessageProtocol. Some subclasses also fix a Constants.MsgId, using the four-argument
 * constructor. GameReportMsg and AdReportMsg instead take the msgId from the caller. The rest use
 * the three-argument form, with no message id.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.Constants;

import java.io.Serializable;

public class SocketMessageEnums implements Serializable {

    public static class HeartBeatMsg extends SocketMessageProtocol implements Serializable {

        public HeartBeatMsg() {
            // A heartbeat carries request number 0 and an empty body.
            super((short) Constants.CmdType.HEART_BEAT, 0, new byte[0]);
        }
    }

    public static class LoginMsg extends SocketMessageProtocol implements Serializable {

        public LoginMsg(int uRequestNum, String jsonString) {
            // getBytes() uses the platform default charset, which is UTF-8 on Android; a null
            // jsonString throws NullPointerException.
            super((short) Constants.CmdType.VERIFY_TOKEN, uRequestNum, jsonString.getBytes());
        }
    }

    public static class GameReportMsg extends SocketMessageProtocol implements Serializable {

        public GameReportMsg(int uRequestNum, int msgId, String jsonString) {
            // The command is fixed, but the caller chooses the msgId, unlike the subclasses with
            // fixed ids below.
            super((short) Constants.CmdType.GAME_REPORT, uRequestNum, msgId, jsonString.getBytes());
        }
    }

    public static class AdReportMsg extends SocketMessageProtocol implements Serializable {

        public AdReportMsg(int uRequestNum, int msgId, String jsonString) {
            super((short) Constants.CmdType.AD_REPORT, uRequestNum, msgId, jsonString.getBytes());
        }
    }

    public static class SaveUserInfoMsg extends SocketMessageProtocol implements Serializable {

        public SaveUserInfoMsg(int uRequestNum, String jsonString) {
            super((short) Constants.CmdType.SAVE_USER_INFO, uRequestNum, Constants.MsgId.SAVE_USER_GAME_DATA, jsonString.getBytes());
        }
    }

    public static class GetUserGameMsg extends SocketMessageProtocol implements Serializable {

        public GetUserGameMsg(int uRequestNum, String jsonString) {
            super((short) Constants.CmdType.GET_USER_INFO, uRequestNum, Constants.MsgId.GET_USER_GAME_DATA, jsonString.getBytes());
        }
    }

    public static class SaveGameConfigMsg extends SocketMessageProtocol implements Serializable {

        public SaveGameConfigMsg(int uRequestNum, String jsonString) {
            // No MsgId here, while GetGameConfigMsg passes GET_GAME_CONFIG_DATA.
            super((short) Constants.CmdType.SAVE_GAME_CONFIG, uRequestNum, jsonString.getBytes());
        }
    }

    public static class GetGameConfigMsg extends SocketMessageProtocol implements Serializable {

        public GetGameConfigMsg(int uRequestNum, String jsonString) {
            super((short) Constants.CmdType.GET_GAME_CONFIG, uRequestNum, Constants.MsgId.GET_GAME_CONFIG_DATA, jsonString.getBytes());
        }
    }

    public static class ActiveReportMsg extends SocketMessageProtocol implements Serializable {

        public ActiveReportMsg(int uRequestNum, String jsonString) {
            super((short) Constants.CmdType.ACTIVE_REPORT, uRequestNum, Constants.MsgId.ACTIVE_REPORT, jsonString.getBytes());
        }
    }

    public static class FirstStartReportMsg extends SocketMessageProtocol implements Serializable {

        public FirstStartReportMsg(int uRequestNum, String jsonString) {
            super((short) Constants.CmdType.FIRST_START_REPORT, uRequestNum, Constants.MsgId.FIRST_START_REPORT, jsonString.getBytes());
        }
    }

    public static class ExchangeGameProp extends SocketMessageProtocol implements Serializable {

        public ExchangeGameProp(int uRequestNum, String jsonString) {
            super((short) Constants.CmdType.EXCHANGE_GAME_PROP, uRequestNum, Constants.MsgId.EXCHANGE_GAME_PROP_DATA, jsonString.getBytes());
        }
    }

    public static class stopOnlineTime extends SocketMessageProtocol implements Serializable {

        public stopOnlineTime(int uRequestNum, String jsonString) {
            // The online-time pause and resume messages both omit a MsgId.
            super((short) Constants.CmdType.STOP_ONLINE_TIME, uRequestNum, jsonString.getBytes());
        }
    }

    public static class resumeOnlineTime extends SocketMessageProtocol implements Serializable {

        public resumeOnlineTime(int uRequestNum, String jsonString) {
            super((short) Constants.CmdType.RESUME_ONLINE_TIME, uRequestNum, jsonString.getBytes());
        }
    }
}
