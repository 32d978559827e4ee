/*
 * Declares the Retrofit calls for home scenes under /v3/scene, each scoped by a home id in the
 * path. DELETE clears a home's scene logs or removes one scene, GET reads templates and incomplete
 * scenes, POST creates, executes and queries, and PUT changes an existing scene addressed by its
 * id. Bodies are passed as already-encoded String text and replies come back as raw Strings.
 */
package cn.aldevia.estate.api.interfaces.home;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ISHSceneApi {

	/**
	 * Only the home id is sent, with no body, so this clears logs for the whole home rather than
	 * for a single scene.
	 */
	@DELETE("/v3/scene/home-scene-clear-scene-logs/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeSceneClearSceneLogs(@Path("homeid") String homeid);

	@DELETE("/v3/scene/home-scene-delete-scene/{homeid}/{id}")
	@Headers("Content-Type: application/json")
	Call<String> deleteHomeSceneDeleteScene(@Path("homeid") String homeid, @Path("id") String id);

	@GET("/v3/scene/home-scene-get-scene-templates/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeSceneGetSceneTemplates(@Path("homeid") String homeid);

	@GET("/v3/scene/home-scene-incomplete-scenes/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> getHomeSceneIncompleteScenes(@Path("homeid") String homeid);

	@POST("/v3/scene/home-scene-create-scene/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSceneCreateScene(@Path("homeid") String homeid, @Body String body);

	@POST("/v3/scene/home-scene-execute-scene/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSceneExecuteScene(@Path("homeid") String homeid, @Body String body);

	/**
	 * This reads logs yet is a POST, so any filter travels in the body string instead of URL query
	 * parameters; the detail and scene-list calls below follow the same pattern.
	 */
	@POST("/v3/scene/home-scene-get-scene-logs/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSceneGetSceneLogs(@Path("homeid") String homeid, @Body String body);

	@POST("/v3/scene/home-scene-get-scene-logs-detail/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSceneGetSceneLogsDetail(@Path("homeid") String homeid, @Body String body);

	@POST("/v3/scene/home-scene-get-scenes/{homeid}")
	@Headers("Content-Type: application/json")
	Call<String> postHomeSceneGetScenes(@Path("homeid") String homeid, @Body String body);

	/**
	 * Each PUT names an existing scene by id inside the home and carries the change as the body
	 * string.
	 */
	@PUT("/v3/scene/home-associate-scene4-scene-template/{homeid}/{id}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeAssociateScene4SceneTemplate(@Path("homeid") String homeid, @Path("id") String id, @Body String body);

	@PUT("/v3/scene/home-scene-complete-incomplete-scene/{homeid}/{id}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeSceneCompleteIncompleteScene(@Path("homeid") String homeid, @Path("id") String id, @Body String body);

	@PUT("/v3/scene/home-scene-modify-scene/{homeid}/{id}")
	@Headers("Content-Type: application/json")
	Call<String> putHomeSceneModifyScene(@Path("homeid") String homeid, @Path("id") String id, @Body String body);
}
