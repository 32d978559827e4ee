package cn.aldevia.api.model.homeapi;

public class HomeMember {
}
