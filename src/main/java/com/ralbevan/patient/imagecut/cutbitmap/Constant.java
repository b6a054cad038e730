/*
 * Holds shared constants: a base address and URLs built on it, a connection timeout, storage
 * directory names and dotted identifier strings.
 */
package com.ralbevan.patient.imagecut.cutbitmap;

public class Constant {
	
	
	public static final String DownLoadUrlYuming = "http://api.shop.example/";
	
	/**
	 * Ends with an open sec query parameter, so callers append its value.
	 */
	public static final String YuMing = DownLoadUrlYuming + "API/V100/?sec=";
	
	public static final int TIMEOUT = 6000;// 连接超时时间

	public  static final String  NoticeUrl = DownLoadUrlYuming + "alipay/Key/notify_url";
	// 下载图片
	public static final String ImageDirName = "laiyi/img/";
	
	public static final String ApkDirName="laiyi/apk/";
	
	public static final String UpdateOrder = "com.ysw.laiyi.updateorder";
	
	public static final String updateOrderCount = "com.ysw.laiyi.updateordercount";

	public static final String deleteDish = "com.ysw.laiyi.deletedish";
}
