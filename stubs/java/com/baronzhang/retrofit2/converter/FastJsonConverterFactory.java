// Stand-in for baronzhang's fastjson Retrofit converter: hands the work to fastjson's own Retrofit2ConverterFactory.
package com.baronzhang.retrofit2.converter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

public class FastJsonConverterFactory {
    public static Retrofit2ConverterFactory create() {
        return new Retrofit2ConverterFactory();
    }
}
