/*
 * Plain mutable holder for one album folder's name, image count and cover path; nothing is
 * checked, and each field stays null or 0 until its setter runs.
 */
package com.ralbevan.patient.imagecut.cutbitmap;

/**
 * 相册目录：名称、图片数和封面图片路径
 */
public class ImageBean {
	/** 封面图片路径 */
	private String topImagePath;
	/** 目录名 */
	private String folderName;
	/** 图片数 */
	private int imageCounts;

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}
}
