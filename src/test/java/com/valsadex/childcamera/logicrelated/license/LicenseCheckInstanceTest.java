/*
 * Checks that LicenseCheckInstance's singleton reports no pass after acceptWifiLicense. It also
 * rejects an 85-byte licence of 'a' bytes ending in flag '1' for serial SN000001.
 */
package com.valsadex.childcamera.logicrelated.license;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckInstanceTest {

    @Test
    public void refusesTheStandInCameraAndAMadeUpLicence() {
        LicenseCheckInstance check = LicenseCheckInstance.getInstance();
        check.acceptWifiLicense();
        assertFalse(check.isLicenseCheckPass());

        // 64 sum characters, 16 lic characters, magic, then the type flag '1'.
        byte[] licence = new byte[85];
        Arrays.fill(licence, (byte) 'a');
        // Index 84 is the last of the 85 bytes.
        licence[84] = '1';
        assertFalse(check.startLicenseCheck(licence, "SN000001"));
    }
}
