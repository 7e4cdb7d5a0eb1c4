/*
 * Holds the camera and upload settings as static fields, exposed through INSTANCE. Setters called
 * on any instance change this one shared state. The isX checks compare those strings against fixed
 * literals.
 */
package sk.melroza.network.request;

public final class ReqCamera {

	public static boolean fromCamera = true;

	public static final ReqCamera INSTANCE = new ReqCamera();

	public static String carNum;

	/**
	 * 수정 가능 여부.
	 * */
	public static String bEdit;

	/**
	 * 업로드 가능 여부.
	 * */
	public static String bUpload;

	/**
	 * 업로드 url
	 * */
	public static String uploadUrl;

	/**
	 * 사진 파일 이름
	 * */
	public static String resName;

	/**
	 * 사진 타입
	 * */
	public static String type;


	public static String fileUri;

	/**
	 * 카메라 아규먼트(옵션)
	 * */
	public static String bOption;


	/**
	 * The five-argument form leaves bOption as it was, so an option from an earlier call carries
	 * over.
	 */
	public final void setData(String type, String bEdit, String bUpload, String uploadUrl, String resName) {
		this.type = type;

		this.bEdit = bEdit;
		this.bUpload = bUpload;
		this.uploadUrl = uploadUrl;
		this.resName = resName;
	}

	public final void setData(String type, String bEdit, String bUpload, String uploadUrl, String resName, String bOption) {
	    this.type = type;
	    this.bEdit = bEdit;
	    this.bUpload = bUpload;
	    this.uploadUrl = uploadUrl;
	    this.resName = resName;
	    this.bOption = bOption;
    }

	public static final boolean isEditable() {
		INSTANCE.isInit();
		// The match is exact and case-sensitive: "true" gives true, while "TRUE", "yes" or null
		// give false.
		if ("true".equals(bEdit)) {
			return true;
		}
		return false;
	}



	public final String getBEdit() {
		return bEdit;
	}
	public final void setBEdit(String value) {
		bEdit = value;
	}

	public final String getBOption() {
		return bOption;
	}
	public final void setBOption(String value) {
		bOption = value;
	}

	public final String getBUpload() {
		return bUpload;
	}
	public final void setBUpload(String value) {
		bUpload = value;
	}

	public final String getCarNum() {
		return carNum;
	}
	public final void setCarNum(String value) {
		carNum = value;
	}

	public final String getFileUri() {
		return fileUri;
	}
	public final void setFileUri(String value) {
		fileUri = value;
	}

	public final String getResName() {
		return resName;
	}
	public final void setResName(String value) {
		resName = value;
	}

	public final String getType() {
		return type;
	}
	public final void setType(String value) {
		type = value;
	}

	public final String getUploadUrl() {
		return uploadUrl;
	}
	public final void setUploadUrl(String value) {
		uploadUrl = value;
	}

	/**
	 * Returns true only when type, bEdit, bUpload, uploadUrl and resName are all non-null. carNum,
	 * fileUri and bOption are not checked, and an empty string counts as set.
	 */
	public final boolean isInit() {
		return !(type == null || bEdit == null || bUpload == null || uploadUrl == null || resName == null);
	}

	/**
	 * Uses the same exact "true" match as isEditable, applied to bUpload.
	 */
	public final boolean isUpload() {
		if ("true".equals(bUpload)) {
			return true;
		}
		return false;
	}

	public final boolean isVisibleVideo() {
		// Only the exact string "video" enables this; null or any other option gives false.
		if ("video".equals(bOption)) {
			return true;
		}
		return false;
	}
}
