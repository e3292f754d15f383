/*
 * Defines the integer what codes that VideoRespondListenerImpl sets on Messages for AppActivity's
 * dealReturnMsgHandler, one code per callback outcome. The handler tells messages apart only by
 * these values, so each value must stay distinct, and each code fixes what type Message.obj holds.
 */
package com.aldanix.shachengguaji.yunvasdk;

public class WhatType {
	/**
	 * 登陆成功
	 */
	public static final int LOGIN_SUCCESS = 1;
	/**
	 * 登陆失败
	 */
	public static final int LOGIN_FAIL = 2;

	/**
	 * 登出成功
	 */
	public static final int LOGOUT_SUCCESS = 3;

	/**
	 * Sent with the SDK's failure message String in obj.
	 */
	public static final int LOGOUT_FAIL = 4;

	/**
	 * 抢麦，释放麦的回调
	 */
	public static final int ON_MIC_RESP = 5;


	/**
	 * 发送文本消息的回调
	 */
	public static final int ON_SEND_TEXT_MESSAGE_RESP = 8;

	/**
	 * 接收的服务器推送的文本消息
	 */
	public static final int ON_TEXT_MESSAGE_NOTIFY = 9;

	/**
	 * 接收的服务器推送的语音消息
	 */
	public static final int ON_VOICE_MESSAGE_NOTIFY = 10;

	/**
	 * 发送实时录音的返回结果
	 */
	public static final int ON_SEND_REAL_TIME_VOICE_MESSAGE_RESP_FAIL = 12;

	public static final int ON_UPLOAD_VOICE_MESSAGE_SUCCESS = 13;

	public static final int ON_UPLOAD_VOICE_MESSAGE_FAIL = 14;

	/**
	 * Sent as an empty message; it carries no obj.
	 */
	public static final int INIT_COMPLETE = 15;
	/**
	 * 实时语音消息通知
	 */
	public static final int REAL_TIME_VOICE_MESSAGE_NOTIFY = 16;
	
	/**
	 * 语音房间模式切换
	 */
	public static final int TROOPS_MODE_CHANGE_NOTIFY  = 17;
	
	//------------------------------------Bd语音返回
	public static final int ON_UPLOAD_BD_VOICE_MESSAGE_SUCCESS = 18;
	/**
	 * Sent with the failure message String in obj.
	 */
	public static final int ON_UPLOAD_BD_VOICE_MESSAGE_FAIL = 19;
	/**
	 * Sent with the text String from onBdMineTxtMsg in obj.
	 */
	public static final int ON_MINE_BD_LOCAL_MSG_NOTIFY = 20;
}
