package com.ralsavex.zzrouter.vo;

/**
 * Description:路由跳转源<br>
 */

public class JumpSource {

}
