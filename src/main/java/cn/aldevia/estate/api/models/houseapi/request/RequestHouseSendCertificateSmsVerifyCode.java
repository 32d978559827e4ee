/*
 * Body for requesting a certificate SMS code, pairing a phone number with its dialing zone.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import com.google.gson.annotations.SerializedName;

public class RequestHouseSendCertificateSmsVerifyCode {

	public String phone;

	@SerializedName("phone_zone")
	public String phoneZone;

	public RequestHouseSendCertificateSmsVerifyCode() {
	}

	public RequestHouseSendCertificateSmsVerifyCode(String phone) {
		// Defaults the zone to +86 when only a phone number is given.
		this(phone, "+86");
	}

	public RequestHouseSendCertificateSmsVerifyCode(String phone, String phoneZone) {
		this.phone = phone;
		this.phoneZone = phoneZone;
	}
}
