package com.brameza.offcodesdk.bean;

/*
 * 描述：根据用户学工号获取用户账号实体类
 */
public class getAccountBySnoBean {}
