/*
 * Gives access to the remote diet library: food categories and lists, food details in two forms, a
 * recognition request, a recognition detail lookup, barcode lookup, food units and keyword search.
 * Every method reads the stored authorization at call time and returns the API proxy's Observable
 * unchanged. The proxy is built once in the constructor with an explicit base address.
 */
package com.norvefen.cgm.data.source.local.repository.food;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.food.FoodUnitInfo;
import com.norvefen.cgm.data.model.remote.request.boohee.RecognitionReq;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodSearch;
import com.norvefen.cgm.data.model.remote.response.food.FoodCategoriesResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetail2Response;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodInfoBarCode;
import com.norvefen.cgm.data.model.remote.response.food.FoodListResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.BooheeDietLibAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

public class BooheeDietLibRepository {

	public BooheeDietLibAPI booheeDietLibApi;

	public BooheeDietLibRepository() {
		booheeDietLibApi = ServiceGenerator.createService("https://service.example/gateway/dietApi/",
                BooheeDietLibAPI.class);
	}

	//获取食物分类
	public Observable<Ret<FoodCategoriesResponse>> getFoodCategories(){
		// The category listing always sends the fixed value "group" as its second argument, and
		// getFoodList sends the same value.
		return booheeDietLibApi.getFoodCategories(PreferenceSource.getAuthorization(),
				"group");
	}

	//获取食物列表
	public Observable<Ret<FoodListResponse>> getFoodList(String category, String page){
		// Category and page are passed through as strings with no parsing, followed by the fixed
		// values "group" and "1", so paging depends only on the caller's page string.
		return booheeDietLibApi.getFoodList(PreferenceSource.getAuthorization(),
				"group", category, page, "1");
	}

	//获取食物详细信息
	public Observable<Ret<FoodDetailResponse>> getFoodDetail(String foodCode){
		return booheeDietLibApi.getFoodDetail(PreferenceSource.getAuthorization(), foodCode);
	}

	public Observable<Ret<FoodDetail2Response>> getFoodDetailV2(String foodCode){
		return booheeDietLibApi.getFoodDetailV2(PreferenceSource.getAuthorization(), foodCode);
	}

	public Observable<Ret<String>> retObservable(RecognitionReq recognitionReq){
		// Sends the recognition request as the body and yields a plain string result inside Ret.
		return booheeDietLibApi.recognition(PreferenceSource.getAuthorization(), recognitionReq);
	}

	public Observable<Ret<BooheeFoodDetail>> recognitiondetail(String request){
		return booheeDietLibApi.recognitiondetail(PreferenceSource.getAuthorization(), request);
	}

	public Observable<Ret<FoodInfoBarCode>> barcode(String barCode){
		return booheeDietLibApi.barcode(PreferenceSource.getAuthorization(), barCode);
	}

	public Observable<Ret<FoodUnitInfo>> foodunit(String foodCode){
		return booheeDietLibApi.foodunit(PreferenceSource.getAuthorization(), foodCode);
	}

	public Observable<Ret<BooheeFoodSearch>> search(String keyword, int page){
		// Unlike getFoodList, which takes its page as a string, search sends its page as an int.
		return booheeDietLibApi.search(PreferenceSource.getAuthorization(), keyword, page);
	}
}
