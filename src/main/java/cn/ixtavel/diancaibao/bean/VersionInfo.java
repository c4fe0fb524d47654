/*
 * Carries the details of an app update as plain fields with getters and setters. forceUpdate
 * starts as "0" and keeps that value until setForceUpdate is called, while every other field
 * starts as null.
 */
package cn.ixtavel.diancaibao.bean;

public class VersionInfo {
	private String updateRemind;
	private String updateTitle;
	private String newVersion;
	private String apkPath;
	/**
	 * Any instance on which the setter is never called reports "0" instead of null.
	 */
	private String forceUpdate="0";
	private String updatePrompt;
	public String getUpdateRemind() {
		return updateRemind;
	}

	public void setUpdateRemind(String updateRemind) {
		this.updateRemind = updateRemind;
	}

	public String getUpdateTitle() {
		return updateTitle;
	}

	public void setUpdateTitle(String updateTitle) {
		this.updateTitle = updateTitle;
	}

	public String getApkPath() {
		return apkPath;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public String getUpdatePrompt() {
		return updatePrompt;
	}

	public void setUpdatePrompt(String updatePrompt) {
		this.updatePrompt = updatePrompt;
	}
}
