package com.norvefen.lefu.scale.feature.base;

//各个基础功能的公共父接口
public interface Feature {
}
