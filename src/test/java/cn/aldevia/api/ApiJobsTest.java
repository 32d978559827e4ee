/*
 * Unit tests, run without an Android runtime, of how failed calls become Error objects and how
 * query builders serialize. fromServer wraps a status and body in a retrofit HttpException, then
 * runs ApiErrorHandler.parseError and parseErrorWithModuleProcessor on it; most error tests go
 * through this helper. The query tests build requests with the fluent builders, serialize them
 * with Restful, and read the JSON back with Gson. One test registers a code through a static
 * ApiErrorHandler method; another registers one on a local processor copy.
 */
package cn.aldevia.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.net.SocketTimeoutException;

import cn.aldevia.api.base.ApiErrorDesc;
import cn.aldevia.api.base.ApiErrorHandler;
import cn.aldevia.api.base.DefaultErrorCodeProcessor;
import cn.aldevia.api.base.ErrorHolder;
import cn.aldevia.api.base.Restful;
import cn.aldevia.api.model.common.Error;
import cn.aldevia.api.model.common.IQuery;
import cn.aldevia.api.model.common.RequestPageQuery;
import cn.aldevia.api.model.common.RequestQuery;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pure Java: a failed call parsed as DefaultApiObserver parses it, and the query
 * body as the API interfaces send it.
 */
public class ApiJobsTest {

    /** What an observer gets for a server answer with that status and body. */
    private static Error fromServer(int status, String body) {
        // Response.error needs a status of 400 or more. The body is labelled application/json
        // whatever its text, as the 502 HTML case below shows.
        HttpException e = new HttpException(Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body)));
        return ApiErrorHandler.parseErrorWithModuleProcessor(null, ApiErrorHandler.parseError(e));
    }

    @Test
    public void api_errors_serverCodeToldInTheAppsWords() {
        // A known code keeps its number, while the server's English msg is replaced by the app's
        // own Chinese text for it.
        Error e = fromServer(400, "{\"error\":{\"code\":4001063,\"msg\":\"user mail has been activated\"}}");
        assertEquals(4001063, e.getErrorCode());
        assertEquals("用户邮箱已经激活", e.getErrorDescStr());
    }

    @Test
    public void api_errors_unknownCodeKeepsServerWordsAndTransportFaultsGetTheirCodes() {
        // For a code the app has no text for, the server's msg comes through unchanged as the
        // description.
        Error unknown = fromServer(400, "{\"error\":{\"code\":4009999,\"msg\":\"房屋已冻结\"}}");
        assertEquals(4009999, unknown.getErrorCode());
        assertEquals("房屋已冻结", unknown.getErrorDescStr());
        // a gateway page instead of the API's error body
        assertEquals(-7001999, fromServer(502, "<html>Bad Gateway</html>").getErrorCode());
        // A transport exception, not an HTTP answer, goes through the same two parse steps and
        // gets its own negative code. The description is passed as the assert message, so a
        // failure shows what it said instead of the timeout word.
        Error timeout = ApiErrorHandler.parseErrorWithModuleProcessor(null, ApiErrorHandler.parseError(new SocketTimeoutException("read")));
        assertEquals(-7001998, timeout.getErrorCode());
        assertTrue(timeout.getErrorDescStr(), timeout.getErrorDescStr().contains("超时"));
    }

    @Test
    public void api_errors_lockedAccountToldTheMinutesToWait() {
        // The number of minutes is taken from the server's English msg and placed into the app's
        // text.
        Error e = fromServer(403, "{\"error\":{\"code\":4001061,\"msg\":\"account locked, retry in 30 minutes\"}}");
        assertEquals("当前账号多次输入密码错误已被锁定，请在 30 分钟后重试", e.getErrorDescStr());
    }

    /** A later lock answer without minutes gets the plain text, not the earlier answer's; minutes at the start are read whole. */
    @Test
    public void api_errors_lockedAccountMinutesNotCarriedOver() {
        // The result is unused; this call only has to run before the answer without minutes.
        fromServer(403, "{\"error\":{\"code\":4001061,\"msg\":\"account locked, retry in 30 minutes\"}}");
        assertEquals("用户由于多次输入错误密码已被锁定", fromServer(403, "{\"error\":{\"code\":4001061,\"msg\":\"account locked\"}}").getErrorDescStr());
        assertEquals("当前账号多次输入密码错误已被锁定，请在 15 分钟后重试", fromServer(403, "{\"error\":{\"code\":4001061,\"msg\":\"15 minutes until unlock\"}}").getErrorDescStr());
    }

    @Test
    public void api_errors_textOfANewCodeAModuleRegistersIsUsed() {
        // Registered before the parse, so the default processor answers with this text rather than
        // the server's "card lost".
        ApiErrorHandler.registerNewErrorCodeMsg4DefaultProcessor(new ErrorHolder(4009998, ApiErrorDesc.createOnlyChineseErrorDesc("门禁卡已挂失")));
        assertEquals("门禁卡已挂失", fromServer(400, "{\"error\":{\"code\":4009998,\"msg\":\"card lost\"}}").getErrorDescStr());
    }

    /** A processor copied from another and given its own text for a code leaves the other's text as it was. */
    @Test
    public void api_errors_copiedProcessorsOwnTextLeavesTheSource() {
        DefaultErrorCodeProcessor source = new DefaultErrorCodeProcessor();
        // An anonymous subclass whose initializer block runs after the copying constructor, so the
        // registration is applied to the copy only.
        DefaultErrorCodeProcessor copy = new DefaultErrorCodeProcessor(source) {
            {
                registerNewErrorCodeMsg(new ErrorHolder(400, ApiErrorDesc.createOnlyChineseErrorDesc("请求有误")));
            }
        };
        assertEquals("请求有误", copy.getErrorDesc(400).getChineseDesc());
        // After the copy was changed, code 400 in the source still has its default text.
        assertEquals("服务器不理解请求的语法", source.getErrorDesc(400).getChineseDesc());
    }

    @Test
    public void api_query_mongoStyleBodyAsTheServerReadsIt() {
        // Builds offset/limit paging, an equality filter, an in filter and a descending order;
        // each with-method returns the query, so the calls chain.
        RequestQuery q = new RequestQuery().withOffset(20).withLimit(10)
                .withQuery(IQuery.Equal.class, "type", 8)
                .withQuery(IQuery.In.class, "status", new int[]{1, 2})
                .withDESCOrder("create_date");
        // Parsing the output back into a tree lets the test check values by path instead of by
        // string, where key order would matter.
        JsonObject j = JsonParser.parseString(Restful.getInstance().toJsonRequest(q)).getAsJsonObject();
        assertEquals(20, j.get("offset").getAsInt());
        assertEquals(10, j.get("limit").getAsInt());
        // A filter nests as field, then operator key, e.g. type then $eq then 8.
        assertEquals(8, j.getAsJsonObject("query").getAsJsonObject("type").get("$eq").getAsInt());
        // The array is compared as its JSON text, so element order counts.
        assertEquals("[1,2]", j.getAsJsonObject("query").getAsJsonObject("status").get("$in").toString());
        assertEquals("desc", j.getAsJsonObject("order").get("create_date").getAsString());
    }

    @Test
    public void api_query_pagedSortKeepsCallOrderAndPageStartsAtOne() {
        // withPage(0) must come out as page 1. The two withOrder calls must become a list of
        // one-key objects in call order.
        RequestPageQuery q = new RequestPageQuery().withPage(0).withSize(20).withOrder("name", "asc").withOrder("id", "desc");
        JsonObject j = JsonParser.parseString(Restful.getInstance().toJsonRequest(q)).getAsJsonObject();
        assertEquals(1, j.get("page").getAsInt());
        assertEquals("[{\"name\":\"asc\"},{\"id\":\"desc\"}]", j.get("sort").toString());
    }
    /** The shared Gson reads a server's codes whether sent as numbers, decimals or text. */
    @Test
    public void api_restfulCore_errorCodesReadFromNumbersOrText() {
        // The code arrives as a string here and is read as an int.
        assertEquals(4041011, ApiErrorHandler.parseError("{\"code\":\"4041011\",\"msg\":\"no user\"}").getErrorCode());
        // In the nested form, the decimal code 4001004.0 and the string status "400" are both read
        // as ints.
        Error nested = ApiErrorHandler.parseError("{\"error\":{\"code\":4001004.0,\"msg\":\"code wrong\"},\"status\":\"400\"}");
        assertEquals(4001004, nested.getErrorCode());
        assertEquals(400, nested.status);
        // Text that is not JSON yields null rather than an exception.
        assertEquals(null, ApiErrorHandler.parseError("not json"));
    }
}
