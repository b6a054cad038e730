/*
 * Holds the settings for joining a live room as a Serializable bean with plain getters and
 * setters: server domain, room number, platform account and password, nickname, join password,
 * access key, title and a live-status flag. Every String field starts non-null, so a reader gets a
 * default value rather than null until a setter replaces it. The setters do no checks, so null or
 * empty values are stored as given.
 */
package com.gensee.liveplay.config;

import java.io.Serializable;

public class PlayConfigModel implements Serializable{
	private String url = "";
	/**
	 * Plain int with no range enforced here; it stays 0 until setIsLiveing changes it.
	 */
	private int isLiveing = 0;//直播状态
	private String domain="gws.gensee.com";//网址
	private String roomNumber = "00000000";//房间ID
	private String account = "";//平台帐户
	private String pwd = "";//平台密码
	private String nickName = "游客";//用户昵称 
	private String joinPwd = "";//加入房间密码
	private String accessK = "";//授权key
	private String liveTitle = "示例机构介绍";//直播标题

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getIsLiveing() {
		return isLiveing;
	}

	public void setIsLiveing(int isLiveing) {
		this.isLiveing = isLiveing;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getRoomNumber() {
		return roomNumber;
	}

	public void setRoomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getJoinPwd() {
		return joinPwd;
	}

	public void setJoinPwd(String joinPwd) {
		this.joinPwd = joinPwd;
	}

	public String getAccessK() {
		return accessK;
	}

	public void setAccessK(String accessK) {
		this.accessK = accessK;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

}
