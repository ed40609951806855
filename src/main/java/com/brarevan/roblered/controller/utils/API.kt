/*
 * Declares a Retrofit HTTP interface and three factories that build clients for it, each with its
 * own converter and timeouts. Callers pick a factory by the body they expect. create and
 * createregister decode JSON through Gson, while createSyncDemon returns raw text. Every
 * endpoint's path is relative to the factory's base URL, except downlload, which takes a full URL.
 */
package com.brarevan.roblered.controller.utils

import com.google.gson.GsonBuilder
import com.brarevan.roblered.model.objects.RegisterSession
import com.brarevan.roblered.model.objects.SimpleResponse
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface API {
    /**
     * Returns the body as a plain String, which needs the scalars converter that createSyncDemon
     * installs; options become query parameters in insertion order.
     */
    @GET("{path}")
    fun getJsonDemon(@Path("path") path:String,@QueryMap options:LinkedHashMap<String,String>): Call<String>

    /**
     * Credentials travel as headers, and the RegisterSession object is written as the request body
     * by the Gson converter; the reply is decoded into SimpleResponse.
     */
    @POST("{path}")
    fun registerSession(@Path("path") path:String,
                        @Header("securityKey") securityKey:String,
                        @Header("customerName") customerName:String,
                        @Header("x-api-key") apiKey:String,
                        @Header("Content-Type") contentType:String,
                        @Header("Accept") accept:String,
                        @Body options: RegisterSession,
                        @Header("Authorization") bearer:String):Call<SimpleResponse>

    /**
     * Takes the same header set as registerSession but is sent with PUT, and its body is a string
     * map instead of a typed object.
     */
    @PUT("{path}")
    fun registerToken(@Path("path") path:String,
                      @Header("securityKey") securityKey:String,
                      @Header("customerName") customerName:String,
                      @Header("x-api-key") apiKey:String,
                      @Header("Content-Type") contentType:String,
                      @Header("Accept") accept:String,
                      @Header("Authorization") bearer:String,
                      @Body options:LinkedHashMap<String,String>):Call<SimpleResponse>

    @GET
    fun downlload(@Url fileUrl:String): Call<ResponseBody>


    companion object Factory {
        fun create( url: String): API {
            val httpClient= OkHttpClient.Builder()
                .connectTimeout(65, TimeUnit.SECONDS)
                .writeTimeout(65, TimeUnit.SECONDS)
                .readTimeout(65, TimeUnit.SECONDS)
                .build()
            // Lenient Gson accepts slightly malformed JSON instead of throwing while parsing.
            val gson= GsonBuilder().setLenient().create()
            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(url)
                .client(httpClient)
                .build()
                .create(API::class.java)
        }

        // No client is set, so Retrofit falls back to a default OkHttpClient with default
        // timeouts, and Gson stays strict.
        fun createregister(url: String):API{
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(url)
                .build()
                .create(API::class.java)
        }



        // Short connect and write limits fail fast on an unreachable host, while the longer read
        // limit leaves room for a slow reply.
        fun createSyncDemon(url:String): API{
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
            return Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .baseUrl(url)
                .client(httpClient)
                .build()
                .create(API::class.java)
        }
    }
}
