/*
 * Verifies a device license read over the camera's wifi link. acceptWifiLicense fetches firmware
 * info, cuts an 85-byte license block and a serial from its license bytes, and passes them to
 * startLicenseCheck. That method splits the block into digest, lic, magic and type fields,
 * recomputes a digest from the serial and lic, and compares the two. The outcome is kept in
 * mLicenseCheckPass on the shared instance from getInstance.
 */
package com.valsadex.childcamera.logicrelated.license;

import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.jni.AOADeviceHandle.AOADeviceFirmInfo;
import com.jni.UStorageDeviceModule;

import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LicenseCheckInstance {
	public static int LICENSE_CHECK_ERROR = 0;
	public static int DEVICE_ILLEGAL  = LICENSE_CHECK_ERROR + 1;
	public static int DEVICE_MATCH_ERROR = DEVICE_ILLEGAL + 1;
	private static LicenseCheckInstance instance = null;
	private static Lock reentantLock = new ReentrantLock();
	private boolean mLicenseCheckPass = false;
	/**
	 * Creates the instance lazily; the second null check under the lock stops two threads that
	 * both saw null from each creating one.
	 */
	public static LicenseCheckInstance getInstance(){
		if (instance == null){
			try{
				reentantLock.lock();
				if (instance == null){
					instance = new LicenseCheckInstance();
				}
			}finally{
				reentantLock.unlock();
			}
		}
		return instance;
	}

	// 接受wifi文件校验
	public void acceptWifiLicense() {
		AOADeviceFirmInfo info = new AOADeviceFirmInfo();
		// A non-zero error code skips parsing and marks the license as failed.
		int errorCode = UStorageDeviceModule.gStorageCommandHandle.cameraWifiGetFirmInfo(info);
		LogWD.writeMsg(this, 2,"errorCode = " + errorCode);
		if(errorCode == 0){
			LogWD.writeMsg(this, 2,info.toString());
			// license截取
			byte[] licenseTemp = info.getLicense();
			String sn = "";
			String sn1 = "";
			int licLen = 85;

			byte[] lic = new byte[licLen];
			// Traced by index: bytes 0–3 go to sn, bytes 4–88 fill the 85-byte lic, bytes 89–96
			// form the 8-character sn1 used as the serial, and reading stops at 97; a shorter
			// array leaves the tail of lic as zeros.
			for (int i = 0; i < licenseTemp.length; i++)
			{
				if (i <= 3)
				{
					sn += (char) licenseTemp[i];
				}
				else if (i <= (licLen + 3))
				{
					lic[i - 4] = licenseTemp[i];
				}
				else if (i <= (licLen + 3 + 8))
				{
					sn1 += (char) licenseTemp[i];
				}
				else
				{
					break;
				}
			}
			info.getModelName();
			mLicenseCheckPass  = getInstance().startLicenseCheck(lic, sn1);
			LogWD.writeMsg(this, 2,"license验证： = " + mLicenseCheckPass);
			if(mLicenseCheckPass){
			}else{
			}
		}else{
			mLicenseCheckPass = false;
		}
	}

	/**
	 * 启动license校验
	 */
	public boolean startLicenseCheck(byte[] license, String deviceSN){
		boolean result = false;
		// Any exception, such as a block too short to split, is reported as a failed check.
		try{
			result = this.splitFirmLicenseAndCheck(license, deviceSN);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 启动校验
	 * 参数 license的前64字节为摘要
	 * 第64到80字节为 lic, 其后到倒数第二个字节为 magic, 最后一个字节为类型
	 * */
	private boolean splitFirmLicenseAndCheck(byte[] license, String devSN){
		// The serial, digest and lic are all lowercased, so newSum must come out lowercase to
		// match.
		devSN = devSN.toLowerCase();
		LogWD.writeMsg(this, 2,"split sn = "+ devSN);
		LogWD.writeMsg(this, 2,"split license = " + new String(license));
		byte[] tempSum = Arrays.copyOfRange(license, 0, 64);
		String sum = new String(tempSum);
		sum = sum.toLowerCase();
		LogWD.writeMsg(this, 2,"split sum = "+ sum);

		tempSum = Arrays.copyOfRange(license, 64, 80);
		String lic = new String(tempSum);
		lic = lic.toLowerCase();
		LogWD.writeMsg(this, 2,"split lic = "+ lic);

		// With the 85-byte block, this leaves bytes 80–83 as magic, which is only logged, and byte
		// 84 as the type flag.
		tempSum = Arrays.copyOfRange(license, 80, license.length - 1);
		String MOL = UtilTools.bytes2hex02(tempSum);
		LogWD.writeMsg(this, 2,"split magic = "+ MOL);

		String type = (char) license[license.length-1] + "";
		LogWD.writeMsg(this, 2,"split flag = "+ type);
		return startCheck(type, devSN, lic, sum);
	}

	private boolean startCheck(String flag, String devSN, String lic,
			String sum) {
		String newSum = "";
		String vendorn1 = devSN;
		String tfSsn = "";
		// Flag 0 hashes the serial alone and flag 1 hashes the serial twice; any other flag leaves
		// newSum empty, so the check fails.
		if ("0".equals(flag)) {
			newSum = getNewSum(tfSsn, vendorn1, lic);
		} else if ("1".equals(flag)) {
			vendorn1 = devSN;
			tfSsn = devSN;
			newSum = getNewSum(tfSsn, vendorn1, lic);
		}
		return sum.equals(newSum);
	}

	/**
	 * m2 is the key, the first 16 characters of m1 are the IV, and the second halves of m1 and m2
	 * are the data; m1 and m2 must each be at least 16 characters long.
	 */
	private String getNewSum(String tfSsn, String vendorn1, String lic) {
		String m1 = UtilTools.cachePathMD5ValueForKey(tfSsn + vendorn1);
		LogWD.writeMsg(this, 2,"split m1 = "+ m1);
		String m2 = UtilTools.cachePathMD5ValueForKey(m1+lic);
		LogWD.writeMsg(this, 2,"split m2 = "+ m2);
		String key = m2;
		String iv = m1.substring(0, 16);
		String data = m1.substring(16)+m2.substring(16);
		LogWD.writeMsg(this, 2,"split iv = "+ iv + "--------data : " +data);
		String newSum = UtilTools.encrypt(key, data, iv);
		LogWD.writeMsg(this, 2,"split newSum = "+ newSum);
		return newSum;
	}

	public boolean isLicenseCheckPass() {
		return mLicenseCheckPass;
	}

	public void setLicenseCheckPass(boolean mLicenseCheckPass) {
		this.mLicenseCheckPass = mLicenseCheckPass;
	}
}
