/*
 * Request body for a house owner certificate application; annotated fields map to snake_case JSON
 * keys and the rest use their field names.
 */
package cn.aldevia.estate.api.models.houseapi.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestHouseApplyCertificate {

	@SerializedName("house_id")
	public String houseId;

	@SerializedName("house_certificates")
	public List<String> certificates;

	/**
	 * 证书文件id
	 */
	@SerializedName("house_certificate_file_ids")
	public List<String> certificateFileIds;

	/**
	 * 证书类型
	 */
	@SerializedName("certificate_type")
	public Integer certificateType;

	@SerializedName("certificate_id")
	public String certificateId;

	/**
	 * 角色
	 */
	public Integer role;

	/**
	 * 身份
	 */
	public Integer type;

	public String name;

	public String phone;

	@SerializedName("verifycode")
	public String verifyCode;

	@SerializedName("uniform_auth")
	public Boolean uniformAuth;

	/**
	 * Sets only the house id; every other field stays null.
	 */
	public RequestHouseApplyCertificate(String houseId) {
		this.houseId = houseId;
	}

	/**
	 * Fills the certificate fields and always sets uniformAuth to true; role, type, phone and
	 * verifyCode stay null for the caller to fill in.
	 */
	public RequestHouseApplyCertificate(String houseId, List<String> certificates, List<String> certificateFileIds, int certificateType, String certificateId, String name) {
		this.houseId = houseId;
		this.certificates = certificates;
		this.certificateFileIds = certificateFileIds;
		this.certificateType = certificateType;
		this.certificateId = certificateId;
		this.name = name;
		this.uniformAuth = true;
	}
}
