/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.security;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class GetDeviceInfoRequest extends Request2<GetDeviceInfoRequest.Response> {

    public GetDeviceInfoRequest() {
    }

    public static class Response extends CommandResponse {

        private final String serialNumber;

        private final String customerSerialNumber;

        private final String bootVersion;

        private final String firmwareVersion;

        private final String applicationVersion;

        private final String hardwareVersion;

        private final String productModel;

        private final byte[] ksn;

        private final byte[] pid;

        private final String csn;

        private final byte[] vendorCode;

        private final Integer deviceType;

        public Response(String serialNumber, String customerSerialNumber, String bootVersion, String firmwareVersion, String applicationVersion, String hardwareVersion, String productModel, byte[] ksn, byte[] pid, String csn, byte[] vendorCode, Integer deviceType) {
            this.serialNumber = serialNumber;
            this.customerSerialNumber = customerSerialNumber;
            this.bootVersion = bootVersion;
            this.firmwareVersion = firmwareVersion;
            this.applicationVersion = applicationVersion;
            this.hardwareVersion = hardwareVersion;
            this.productModel = productModel;
            this.ksn = ksn;
            this.pid = pid;
            this.csn = csn;
            this.vendorCode = vendorCode;
            this.deviceType = deviceType;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getCustomerSerialNumber() {
            return customerSerialNumber;
        }

        public String getBootVersion() {
            return bootVersion;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public String getApplicationVersion() {
            return applicationVersion;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public String getProductModel() {
            return productModel;
        }

        public byte[] getKsn() {
            return ksn;
        }

        public byte[] getPid() {
            return pid;
        }

        public String getCsn() {
            return csn;
        }

        public byte[] getVendorCode() {
            return vendorCode;
        }

        public Integer getDeviceType() {
            return deviceType;
        }
    }
}
