package wfc.network;

//请求方法
public class RequsetMethod {
}
