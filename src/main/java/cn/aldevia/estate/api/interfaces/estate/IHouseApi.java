/*
 * Declares the Retrofit endpoints of the realty master-data service for houses, owner certificate
 * reviews, installer device points, and the project, area, building, unit and floor lookups. Every
 * method returns a Call<String>, so nothing is sent until the caller executes or enqueues it, and
 * the response body reaches the caller as an unparsed string. Request bodies are also plain
 * strings, so callers serialize their request models to JSON before passing them in. Identifiers
 * such as house ids, device MACs and phone numbers go in the URL path, not in the body.
 */
package cn.aldevia.estate.api.interfaces.estate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IHouseApi {

	// 删除辅助装机设备信息
	@DELETE("/v3/realty-master-data/houses/{house_id}/device-points/{id}")
	@Headers("Content-Type: application/json")
	public Call<String> deleteHouseAssistantDeleteDevicePoint(
			@Path("house_id") String house_id,
			@Path("id") String id
			);

	// 撤销企业证书审核
	@DELETE("/v3/realty-master-data/owners/reviews-business/{id}")
	@Headers("Content-Type: application/json")
	public Call<String> deleteHouseCancelBusinessCertificateApplication(
			@Path("id") String id
			);

	// 撤销证书
	@DELETE("/v3/realty-master-data/owners/reviews/{id}")
	@Headers("Content-Type: application/json")
	public Call<String> deleteHouseCancelCertificateApplication(
			@Path("id") String id
			);

	// 退出/踢出实体家庭
	@DELETE("/v3/realty-master-data/houses/{house_id}/users/{user_id}")
	@Headers("Content-Type: application/json")
	public Call<String> deleteHouseExitHouse(
			@Path("house_id") String house_id,
			@Path("user_id") String user_id
			);


	// 获取实体家庭详情
	@GET("/v3/realty-master-data/houses/{id}")
	@Headers("Content-Type: application/json")
	public Call<String> getHouseDetail(
			@Path("id") String id
			);

	// 根据设备信息获取所属家庭
	@GET("/v3/realty-master-data/device/{mac}/{pid}/house")
	@Headers("Content-Type: application/json")
	public Call<String> getHouseIdByDevice(
			@Path("mac") String mac,
			@Path("pid") String pid
			);


	// 申请企业审核
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/owners/reviews/review-business")
	public Call<String> postHouseApplyBusinessCertificate(
			@Body String data
			);

	// 申请审核
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/owners/reviews/review")
	public Call<String> postHouseApplyCertificate(
			@Body String data
			);

	// 获取安装商的按楼盘的分组数
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/house-group/installer")
	public Call<String> postHouseAssistantGetInstallerHouseCount(
			@Body String data
			);

	// 安装商某楼盘下的家庭信息
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses/installer")
	public Call<String> postHouseAssistantGetInstallerHouses(
			@Body String data
			);

	// 批量获取区域数据
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/areas")
	public Call<String> postHouseGetAreas(
			@Body String data
			);

	// 批量获取楼数据
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/buildings")
	public Call<String> postHouseGetBuildings(
			@Body String data
			);

	// 获取企业审核信息
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/owners/reviews-business")
	public Call<String> postHouseGetBusinessCertificates(
			@Body String data
			);

	// 批量获取楼层
	@Headers("Content-Type: application/json")
	@POST("/v2/realty-master-data/floors")
	public Call<String> postHouseGetFloors(
			@Body String data
			);

	// 获取家庭的审核信息
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/owners/reviews")
	public Call<String> postHouseGetHouseCertificates(
			@Body String data
			);

	// 批量获取实体家庭
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses")
	public Call<String> postHouseGetHouses(
			@Body String data
			);

	// 业主/租客拍照认证获取短信验证码
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses/image/{phone}/review/sms_verifycode")
	public Call<String> postHouseGetOwnerCertificateSmsCaptcha(
			@Path("phone") String phone
			);

	// 批量获取项目
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/projects")
	public Call<String> postHouseGetProjects(
			@Query("project_type") int project_type,
			@Body String data
			);

	// 获取单元
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/units")
	public Call<String> postHouseGetUnits(
			@Body String data
			);

	// 获取用户关联的家庭
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/owners/user")
	public Call<String> postHouseGetUserAssociatedHouses(
			@Body String data
			);

	// 获取当前用户家庭
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses/user")
	public Call<String> postHouseGetUserHouses(
			@Body String data
			);

	// 获取城市的当前用户家庭信息
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses/user/city-houses")
	public Call<String> postHouseGetUserHousesByCoordinate(
			@Body String data
			);

	// 加入家庭
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses/{house_id}/join-home")
	public Call<String> postHouseJoinHomeByHouseId(
			@Path("house_id") String house_id
			);

	// 发送证书短信验证码
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses/{house_id}/review/sms_verifycode")
	public Call<String> postHouseSendCertificateSmsVerifyCode(
			@Path("house_id") String house_id,
			@Body String data
			);

	// 业主/租客拍照认证发送短信验证码
	@Headers("Content-Type: application/json")
	@POST("/v3/realty-master-data/houses/phone/review/sms_verifycode")
	public Call<String> postHouseSendOwnerCertificateSmsVerifyCode(
			@Body String data
			);

	// 添加设备到安装设备列表
	@Headers("Content-Type: application/json")
	@PUT("/v3/realty-master-data/installers/{home_id}/devices")
	public Call<String> putHouseAssistantModifyDevicePointInstallDevice(
			@Path("home_id") String home_id,
			@Body String data
			);

	// 安装商更新设备点位信息
	@Headers("Content-Type: application/json")
	@PUT("/v3/realty-master-data/houses/{house_id}/device-points/{id}")
	public Call<String> putHouseAssistantModifyDevicePointInstallRoom(
			@Path("house_id") String house_id,
			@Path("id") String id,
			@Body String data
			);

	// 修改安装商家庭状态
	@Headers("Content-Type: application/json")
	@PUT("/v3/realty-master-data/houses/{id}/status")
	public Call<String> putHouseAssistantModifyInstallerHouseStatus(
			@Path("id") String id,
			@Body String data
			);

	// 归属家庭推送成功回调
	@Headers("Content-Type: application/json")
	@PUT("/v3/realty-master-data/owners/house/push/callback")
	public Call<String> putHouseModifyHousePushAckState(
			@Body String data
			);

}
