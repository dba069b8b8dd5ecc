/*
 * Declares the app's HTTP calls as a Retrofit interface: each method posts form or multipart
 * fields to a PHP path on the backend and returns the parsed JSON reply as an RxJava Observable.
 * Nested helpers supply the machinery. Factory picks a base URL and Gson setup per service key and
 * turns the interface into a live proxy. CustomCertHttpClient supplies the OkHttp builder with
 * timeouts and, on old Android versions, a trust store built from a bundled PEM file. Every base
 * URL passes through serverUrl, and MobileInterceptor appends mobile and platform fields to bodies
 * sent through the cached Retrofit; no request runs until a returned Observable is subscribed.
 */
package com.evberio.fitsw.network;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.converters.CountryListTypeAdapter;
import com.evberio.fitsw.converters.FoodListTypeAdapter;
import com.evberio.fitsw.converters.UserTypeAdapter;
import com.evberio.fitsw.model.AddDiet;
import com.evberio.fitsw.model.AddExercise;
import com.evberio.fitsw.model.AddTask;
import com.evberio.fitsw.model.AddWorkout;
import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.ClientUpdateAddGoals;
import com.evberio.fitsw.model.ClientUpdateProfilePicture;
import com.evberio.fitsw.model.CopyWorkout;
import com.evberio.fitsw.model.DeletePictureResponse;
import com.evberio.fitsw.model.DietFoodList;
import com.evberio.fitsw.model.EnterAssessment;
import com.evberio.fitsw.model.FeedbackData;
import com.evberio.fitsw.model.GenericWebResponse;
import com.evberio.fitsw.model.GetExerciseType;
import com.evberio.fitsw.model.GetOkToAddData;
import com.evberio.fitsw.model.GetOkToAddPicData;
import com.evberio.fitsw.model.GraphAssessment;
import com.evberio.fitsw.model.LastMessageData;
import com.evberio.fitsw.model.ListClientPicture;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.MessageData;
import com.evberio.fitsw.model.MyTrainerData;
import com.evberio.fitsw.model.Notice;
import com.evberio.fitsw.model.OnNewPictureAddedResponse;
import com.evberio.fitsw.model.PARQData;
import com.evberio.fitsw.model.PrecreatedData;
import com.evberio.fitsw.model.ProfileData;
import com.evberio.fitsw.model.ProfileTrainerData;
import com.evberio.fitsw.model.Question;
import com.evberio.fitsw.model.SettingsData;
import com.evberio.fitsw.model.TaskDashboard;
import com.evberio.fitsw.model.TrainerAddUpdateDashboard;
import com.evberio.fitsw.model.TrainerDashboard;
import com.evberio.fitsw.model.UpdateAddExerciseType;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.UserAccessToken;
import com.evberio.fitsw.model.ViewDetailItems;
import com.evberio.fitsw.model.ViewDietItems;
import com.evberio.fitsw.model.WorkoutActualData;
import com.evberio.fitsw.model.exercise.ExerciseProgressGraphAssessment;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.model.pictures.DatedPicturesList;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.ChatData;
import com.evberio.fitsw.model.revamped.RecipientsData;
import com.evberio.fitsw.utils.Utils;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface NetworkService {
    /**
     * Posts the credentials to accesscontrol.php together with the app version, platform, the
     * returnLoggedInUserInfo flag and the TZ string, and parses the reply as User. With a proxy
     * made by Factory.create("user") that parse goes through UserTypeAdapter, otherwise through
     * the default Gson setup. Against the mobile143/ base the request lands on
     * mobile143/accesscontrol.php.
     */
    @FormUrlEncoded
    @POST("accesscontrol.php")
    Observable<User> userLogin(@Field("email") String email, @Field("password") String password, @Field("customAppVersion") String customAppVersion,
                                @Field("mobile") String mobile, @Field("platform") String platform, @Field("returnLoggedInUserInfo") String returnLoggedInUserInfo, @Field("TZ") String timezones);

    /**
     * Shares accesscontrol.php with userLogin and userProfileDetail; this one sends refresh_token
     * in place of a password, omits platform and TZ, and parses the reply as UserAccessToken.
     */
    @FormUrlEncoded
    @POST("accesscontrol.php")
    Observable<UserAccessToken> refreshAccessToken(@Field("email") String email, @Field("refresh_token") String refresh_token,
                                                   @Field("mobile") String mobile, @Field("returnLoggedInUserInfo") String returnLoggedInUserInfo);

    /**
     * Same accesscontrol.php path again, authenticated by access_token rather than a password,
     * with the reply mapped to ProfileData; TZ carries whatever timezone string the caller passes.
     */
    @FormUrlEncoded
    @POST("accesscontrol.php")
    Observable<ProfileData> userProfileDetail(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("mobile") String mobile, @Field("platform") String platform,
                                               @Field("returnLoggedInUserInfo") String returnLoggedInUserInfo, @Field("TZ") String timezones);

    /**
     * Sends all sign-up fields from the caller's map plus a separate TZ field to
     * loginTwoWebServices.php. The map entries are written in the map's iteration order before TZ,
     * so a map that also holds a "TZ" key puts that key in the body twice.
     */
    @FormUrlEncoded
    @POST("loginTwoWebServices.php")
    Observable<User> userSignUp(@FieldMap Map<String, String> params, @Field("TZ") String timezones);

    /**
     * Identical at the HTTP level to userSignUp: same path, same map-plus-TZ body and same User
     * reply. Only the contents of the caller's map tell the two requests apart.
     */
    @FormUrlEncoded
    @POST("loginTwoWebServices.php")
    Observable<User> userLoginFb(@FieldMap Map<String, String> params, @Field("TZ") String timezones);

    /**
     * Points a server URL of the app at the server named by the system property "fitsw.server"
     * (for example "http://127.0.0.1:8123"): its scheme and host replace the URL's, and the path
     * stays, so "https://www.service-host.example/mobile143/" becomes
     * "http://127.0.0.1:8123/mobile143/". Unset, the URL is returned as it is.
     */
    static String serverUrl(String url) {
        // Read on each call, so a property set after startup affects only Retrofit objects built
        // afterwards; those already built keep the URL they were given.
        String server = System.getProperty("fitsw.server");
        // Null and empty both mean no override, so the stock URL passes through untouched.
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        // The first slash after the host marks where the path begins; for the URL above that is
        // index 32, the lone trailing slash.
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }

    /**
     * OkHttp interceptor that rebuilds each request it sees as a form-encoded POST whose body is
     * the original body text followed by mobile=1 and platform=android. Only the Retrofit from
     * Factory.getRetrofitInstance installs it, ahead of the logging interceptor.
     */
    class MobileInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // newBuilder keeps the URL and headers of the original request, so only the method and
            // body are replaced below.
            Request.Builder builder = request.newBuilder();
            // FormBody.Builder URL-encodes names and values, so these two pairs come out as the
            // ready-to-append text mobile=1&platform=android.
            FormBody extraBody = new FormBody.Builder()
                    .add("mobile", "1")
                    .add("platform", "android")
                    .build();
            // Reads the outgoing body back as text; for a form body this is already the encoded
            // key=value&... string.
            String postBodyString = bodyToString(request.body());
            // Adds the separating ampersand only when there was a body: "email=a%40b.c" becomes
            // "email=a%40b.c&mobile=1&platform=android", while an empty or missing body becomes
            // just "mobile=1&platform=android". If the original already had mobile or platform
            // fields, both copies stay in the body.
            postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(extraBody);
            // Re-posts the joined text with a form content type, replacing the original body;
            // post() sets the method to POST whatever it was before.
            request = builder
                    .post(RequestBody.create(
                            MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                            postBodyString))
                    .build();

            // Logs the rewritten request's description under the app's shared tag before it moves
            // on.
            Log.d(Utils.TAG, "intercept: " + request.toString());
            // Hands the rewritten request down the chain; in the cached client the next
            // interceptor is the header logger, so the logged content length and type describe the
            // rewritten body.
            return chain.proceed(request);
        }

        /**
         * Turns a request body into its UTF-8 text by writing it into an in-memory okio Buffer. A
         * null body yields an empty string, which intercept treats as having no fields to join.
         */
        public static String bodyToString(RequestBody request) {
            try {
                RequestBody copy = request;
                Buffer buffer = new Buffer();
                if (copy != null) {
                    // writeTo serialises the body as it would go on the wire, so form fields come
                    // back already percent-encoded.
                    copy.writeTo(buffer);
                } else {
                    return "";
                }
                // Drains the buffer as UTF-8, the same charset declared on the rebuilt request.
                return buffer.readUtf8();
            } catch (IOException e) {
                return "MobileInterceptor did not work";
            }
        }
    }

    /**
     * Supplies fresh OkHttp builders with the app's timeouts and, on Android API 19 and below, a
     * socket factory that trusts the certificates in the bundled fitsw.pem asset.
     */
    class CustomCertHttpClient {
        /**
         * Returns a new builder on each call, so interceptors one caller adds stay on that
         * caller's client; Factory relies on this to give each Retrofit its own interceptor list.
         */
        public static OkHttpClient.Builder getCustomCertHttpClient() {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            // Stays null unless the old-platform branch below manages to build trust managers.
            TrustManager[] trustManagers = null;

            // Only API levels up to 19 get the custom trust setup; on newer versions the builder
            // keeps OkHttp's default socket factory and the platform's trust.
            if (Build.VERSION.SDK_INT <= 19) {

                try {
                    // Starts from a key store of the platform's default type; load(null, null)
                    // initialises it with no entries, so the only anchors it holds are the ones
                    // read from the asset.
                    KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
                    trusted.load(null, null);

                    // Opens fitsw.pem through the application context. If the context or the asset
                    // is not available, the exception lands in the catch below and the builder is
                    // returned without the custom trust.
                    InputStream in = FitswApplication.getContext().getAssets().open("fitsw.pem");
                    // Buffering lets available() report the bytes left, so the loop below can read
                    // certificate after certificate from one stream.
                    BufferedInputStream bis = new BufferedInputStream(in);

                    try {
                        CertificateFactory cf = CertificateFactory.getInstance("X.509");

                        int index = 0;
                        // Reads certificates back to back until the stream is drained; a file
                        // holding three PEM blocks produces three entries.
                        while (bis.available() > 0) {
                            Certificate cert = cf.generateCertificate(bis);
                            // Aliases get a running suffix starting at 0 because
                            // setCertificateEntry replaces any entry with the same alias, and one
                            // fixed alias would keep only the last certificate read.
                            trusted.setCertificateEntry("www.service-host.example" + index++, cert);
                        }
                    } finally {
                        // Closes the asset stream even when parsing throws, before that exception
                        // reaches the outer catch.
                        bis.close();
                    }

                    // The trust manager factory is initialised from the custom store alone, so on
                    // these API levels a server chain is accepted only if it leads to a bundled
                    // certificate.
                    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    trustManagerFactory.init(trusted);
                    trustManagers = trustManagerFactory.getTrustManagers();

                    // A TLS context with no key managers, so no client certificate, and the
                    // default random source, trusting only the managers built above.
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, trustManagers, null);

                    // Socket factory that trusts the certificates bundled in the assets
                    final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    // OkHttp needs the X509TrustManager alongside the socket factory to clean
                    // certificate chains, and the first manager from the factory is used. If the
                    // cast or any earlier step throws, this line is skipped and the builder keeps
                    // its defaults.
                    clientBuilder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

                } catch (Exception e) {
                    // Any failure in the setup is printed and swallowed, so a client is still
                    // built, with the platform's trust in place of the bundled certificates.
                    e.printStackTrace();
                }
            }

            // These timeouts apply on every API level: 20 seconds to connect, and 30 seconds for
            // each socket read or write.
            clientBuilder.connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS);

            return clientBuilder;
        }
    }

    /**
     * Builds Retrofit objects in three ways. create makes a new typed proxy per call,
     * getBasicRetrofit a new bare Retrofit on the site root, and createApiService a proxy from one
     * cached Retrofit that appends mobile and platform fields. Only customRetrofit is kept between
     * calls.
     */
    class Factory {
        /**
         * Maps a service key to its base URL. mail, account, country, dietfoodlist and revamped go
         * to the site root, test goes to the other host, and any other key, including "user", goes
         * to the mobile143/ path. Matching is exact and case-sensitive, so "Country" falls through
         * to mobile143/; a null key throws NullPointerException at the first equals.
         */
        static String baseUrlForService(String service) {
            if (service.equals("mail") || service.equals("account") || service.equals("country") || service.equals("dietfoodlist") || service.equals("revamped")) {
                return "https://www.service-host.example/";
            } else if (service.equals("test")) {
                return "https://new.service-host.example/";
            }
            // The fallback for every key not listed above.
            return "https://www.service-host.example/mobile143/";
        }

        /**
         * Chooses a Gson setup by service key, then builds a proxy on the base URL from
         * baseUrlForService. The key therefore fixes both where requests go and how replies
         * parse. For example, "user" gets UserTypeAdapter on the mobile143/ base, while "country"
         * gets CountryListTypeAdapter on the site root. A null key throws NullPointerException in
         * the switch.
         */
        public static NetworkService create(String service) {
            GsonConverterFactory gsonConverterFactory;
            switch (service) {
                case "user":
                    // Registers UserTypeAdapter for User only; every other reply type on this
                    // proxy still goes through Gson's default handling.
                    Gson userGson = new GsonBuilder()
                            .registerTypeAdapter(User.class, new UserTypeAdapter())
                            .create();
                    gsonConverterFactory = GsonConverterFactory.create(userGson);
                    break;
                case "country":
                    // The adapter is bound to ProfileTrainerData, so on a "country" proxy every
                    // method returning ProfileTrainerData is parsed by CountryListTypeAdapter,
                    // including getProfileTrainerData and sendProfileTrainerData as well as
                    // getCountryList.
                    Gson countryGson = new GsonBuilder()
                            .registerTypeAdapter(ProfileTrainerData.class, new CountryListTypeAdapter())
                            .create();
                    gsonConverterFactory = GsonConverterFactory.create(countryGson);
                    break;
                case "dietfoodlist":
                    // Likewise, every DietFoodList reply on this proxy, from foodListDetail
                    // through foodListDetailEdit, goes through FoodListTypeAdapter.
                    Gson dietFoodListGson = new GsonBuilder()
                            .registerTypeAdapter(DietFoodList.class, new FoodListTypeAdapter())
                            .create();
                    gsonConverterFactory = GsonConverterFactory.create(dietFoodListGson);
                    break;
                default:
                    // Plain Gson for all other keys, including mail, account, revamped, test and
                    // unknown ones.
                    gsonConverterFactory = GsonConverterFactory.create();
                    break;
            }
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // HEADERS level logs request and response lines with their headers but not their
            // bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // Builds a fresh client and Retrofit on each call, so proxies from separate calls
            // share no connection pool or interceptors. This client has logging but no
            // MobileInterceptor, so mobile and platform travel only as the explicit fields each
            // method declares.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl(baseUrlForService(service)))
                    .client(CustomCertHttpClient.getCustomCertHttpClient()
                            .addInterceptor(logging)
                            .build())
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Generates the proxy that runs the declarations below; Retrofit checks a method's
            // annotations the first time that method is used.
            return retrofit.create(NetworkService.class);
        }

        /**
         * Built lazily by getRetrofitInstance and reused by every later createApiService call.
         */
        private static Retrofit customRetrofit;

        /**
         * Returns a new Retrofit on the site root with plain Gson; withInterceptor only decides
         * whether header logging is added. No MobileInterceptor is installed, so bodies go out
         * exactly as the caller builds them.
         */
        public static Retrofit getBasicRetrofit(boolean withInterceptor) {
            // Built even when withInterceptor is false, in which case it is simply discarded.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            OkHttpClient.Builder builder = CustomCertHttpClient.getCustomCertHttpClient();
            if (withInterceptor) {
                builder.addInterceptor(logging);
            }
            OkHttpClient okHttpClient = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl("https://www.service-host.example/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return retrofit;
        }

        /**
         * Lets any Retrofit interface, not just NetworkService, be served from the shared cached
         * Retrofit. Every such service posts relative to the site root and gets mobile=1 and
         * platform=android appended to its bodies.
         */
        public static <T> T createApiService(Class<T> service) {
            return getRetrofitInstance().create(service);
        }

        static Retrofit getRetrofitInstance() {
            // Built once on first use; later calls return the same instance, so changing
            // fitsw.server after that point no longer moves these services.
            if (customRetrofit == null) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                // MobileInterceptor is added before the logger, and OkHttp runs application
                // interceptors in the order they were added, so the logged request is the one
                // already carrying the extra fields.
                OkHttpClient okHttpClient = CustomCertHttpClient.getCustomCertHttpClient()
                        .addInterceptor(new NetworkService.MobileInterceptor())
                        .addInterceptor(logging)
                        .build();

                // Site root base with plain Gson, the same as getBasicRetrofit apart from the
                // interceptors.
                customRetrofit = new Retrofit.Builder()
                        .baseUrl(serverUrl("https://www.service-host.example/"))
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
            return customRetrofit;
        }
    }

    /**
     * Requests the client list from clientListMobWeb.php. Each include flag, excludeClientID,
     * getMessages and additionalData goes out as the caller's string, and a null flag is left out
     * of the body. The same path also serves getClientDetails and userTaskDetail with different
     * field sets and reply types.
     */
    @FormUrlEncoded
    @POST("clientListMobWeb.php")
    Observable<ListDashboard> userListDetail(@Field("email") String email, @Field("access_token") String access_token,
                                             @Field("includeFavorites") String includeFavorites, @Field("includeAllClients") String includeAllClients,
                                             @Field("includeDefaults") String includeDefaults, @Field("excludeClientID") String excludeClientID,
                                             @Field("getMessages") String getMessages, @Field("additionalData") String additionalData,
                                             @Field("mobile") String mobile, @Field("platform") String platform, @Field("TZ") String timezone);

    /**
     * Forwards the caller's map as the whole form body to addEventWebServices.php; no field is
     * fixed here, so credentials and every other value come only from the map.
     */
    @FormUrlEncoded
    @POST("addEventWebServices.php")
    Observable<ClientOpenCompleteDashboard> userItemAdd(@FieldMap Map<String, String> params);

    /**
     * Same path, same map-only body and same ClientOpenCompleteDashboard reply as userItemAdd, so
     * the two are indistinguishable on the wire.
     */
    @FormUrlEncoded
    @POST("addEventWebServices.php")
    Observable<ClientOpenCompleteDashboard> userItemAddOne(@FieldMap Map<String, String> params);

    /**
     * A third copy of that declaration: userItemAdd, userItemAddOne, userItemAddTwo and
     * workoutAddAll each send exactly the map they are given.
     */
    @FormUrlEncoded
    @POST("addEventWebServices.php")
    Observable<ClientOpenCompleteDashboard> userItemAddTwo(@FieldMap Map<String, String> params);

    /**
     * Posts to eventsAddEditDeleteMobWeb.php with a password field rather than the access_token
     * its sibling calls send. Extra keys from the map are written between operation and mobile,
     * and the reply parses into AddWorkout.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> changeDietOrderInBackground(@Field("email") String email, @Field("password") String password,
                                                           @Field("eventType") String eventType, @Field("eventID") String eventID,
                                                           @Field("operation") String operation, @FieldMap Map<String, String> params,
                                                            @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Fetches events for one client from viewEventsWebServices.php, passing display,
     * event_typeCapPlural and showEventDetails through as given and parsing the reply into
     * ClientOpenCompleteDashboard. userWorkoutOpenCompleteUpdate declares the identical request.
     */
    @FormUrlEncoded
    @POST("viewEventsWebServices.php")
    Observable<ClientOpenCompleteDashboard> userTaskOpenComplete(@Field("email") String email, @Field("access_token") String access_token,
                                                               @Field("clientID") String clientID, @Field("display") String display, @Field("event_typeCapPlural") String event_typeCapPlural,
                                                               @Field("showEventDetails") String showEventDetails, @Field("mobile") String mobile,
                                                               @Field("platform") String platform, @Field("TZ") String timezone);

    /**
     * The only method posting to eventDeleteMobWeb.php; it names the event by eventID and
     * eventType and adds recurID.
     */
    @FormUrlEncoded
    @POST("eventDeleteMobWeb.php")
    Observable<ClientOpenCompleteDashboard> userTaskOpenCompleteDelete(@Field("email") String email, @Field("access_token") String access_token,
                                                                       @Field("clientID") String clientID, @Field("display") String display,
                                                                       @Field("eventID") String eventID, @Field("eventType") String eventType,
                                                                       @Field("mobile") String mobile, @Field("platform") String platform,
                                                                       @Field("recurID") String recurID);

    /**
     * Sends the complete value to eventCompleteMobWeb.php under the snake_case keys event_type and
     * event_id, unlike the camelCase eventType and eventID of the delete call above.
     */
    @FormUrlEncoded
    @POST("eventCompleteMobWeb.php")
    Observable<ClientOpenCompleteDashboard> userTaskOpenCompleteUpdate(@Field("email") String email, @Field("access_token") String access_token,
                                                                       @Field("clientID") String clientID, @Field("display") String display,
                                                                       @Field("event_type") String event_type, @Field("event_id") String event_id,
                                                                       @Field("complete") String complete,
                                                                       @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Writes one setting as a field/value pair to profileMobWeb.php. The reply is
     * ProfileTrainerData, so on a "country" proxy it is read by CountryListTypeAdapter just like
     * getCountryList's.
     */
    @FormUrlEncoded
    @POST("profileMobWeb.php")
    Observable<ProfileTrainerData> sendProfileTrainerData(@Field("email") String email, @Field("access_token") String access_token,
                                                          @Field("mobile") String mobile, @Field("field") String field, @Field("value") String value,
                                                          @Field("trainerIDCode") String trainerIDCode, @Field("platform") String platform);
    /**
     * Same path and reply type, sending getTrainerPageInfo and newVersion as given instead of a
     * field/value pair.
     */
    @FormUrlEncoded
    @POST("profileMobWeb.php")
    Observable<ProfileTrainerData> getProfileTrainerData(@Field("email") String email, @Field("access_token") String access_token,
                                                         @Field("mobile") String mobile, @Field("getTrainerPageInfo") String getTrainerPageInfo,
                                                         @Field("newVersion") String newVersion, @Field("platform") String platform);


    /**
     * Sends the getCountryList flag. Through Factory.create("country") the ProfileTrainerData
     * reply passes through CountryListTypeAdapter and the request goes to the site root rather
     * than mobile143/.
     */
    @FormUrlEncoded
    @POST("profileMobWeb.php")
    Observable<ProfileTrainerData> getCountryList(@Field("email") String email, @Field("access_token") String access_token,
                                                         @Field("mobile") String mobile, @Field("getCountryList") String getCountryList,
                                                         @Field("platform") String platform);

    /**
     * Sends only email, mobile and platform to forgotPasswordMobWeb.php, with no token, and reads
     * the reply as User.
     */
    @FormUrlEncoded
    @POST("forgotPasswordMobWeb.php")
    Observable<User> userForgot(@Field("email") String email,
                                @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Multipart counterpart of sendProfileTrainerData at the same path. Each RequestBody becomes a
     * part with the annotated name, image is a prebuilt MultipartBody.Part carrying its own name
     * and filename, and any part passed as null is omitted.
     */
    @Multipart
    @POST("profileMobWeb.php")
    Observable<ProfileTrainerData> userProfileUpdatePicture(@Part("email") RequestBody email,
                                                          @Part("access_token") RequestBody access_token,
                                                          @Part("mobile") RequestBody mobile,
                                                          @Part("field") RequestBody field,
                                                          @Part("value") RequestBody value,
                                                          @Part("trainerIDCode") RequestBody trainerIDCode,
                                                          @Part MultipartBody.Part image,
                                                          @Part("platform") RequestBody platform);

    /**
     * Posts clientPassword and clientEmail for the client named by clientID to
     * clientAddEditDeleteMobWeb.php with the caller's operation string, and reads
     * ClientUpdateAddGoals.
     */
    @FormUrlEncoded
    @POST("clientAddEditDeleteMobWeb.php")
    Observable<ClientUpdateAddGoals> changePassword(@Field("email") String email, @Field("access_token") String access_token,
                                                    @Field("mobile") String mobile, @Field("clientID") String clientID,
                                                    @Field("clientPassword") String clientPassword, @Field("operation") String operation,
                                                   @Field("clientEmail") String clientEmail, @Field("platform") String platform);

    /**
     * Sends the free-text reason with the credentials to cancelMobWeb.php and reads a
     * GenericWebResponse.
     */
    @FormUrlEncoded
    @POST("cancelMobWeb.php")
    Observable<GenericWebResponse> deleteAccount(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("mobile") String mobile, @Field("reason") String reason,
                                                 @Field("platform") String platform);

    /**
     * Posts the feedback text to feedbackMobWeb.php and parses the reply into FeedbackData.
     */
    @FormUrlEncoded
    @POST("feedbackMobWeb.php")
    Observable<FeedbackData> sendFeedback(@Field("email") String email, @Field("access_token") String access_token,
                                          @Field("feedback") String feedback, @Field("platform") String platform,
                                          @Field("mobile") String mobile);

    /**
     * Same field/value/trainerIDCode shape as sendProfileTrainerData, but posted to
     * settingsMobWeb.php with a SettingsData reply.
     */
    @FormUrlEncoded
    @POST("settingsMobWeb.php")
    Observable<SettingsData> sendSettingsField(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("mobile") String mobile, @Field("field") String field,
                                               @Field("value") String value, @Field("trainerIDCode") String trainerIDCode,
                                               @Field("platform") String platform);

    /**
     * Sends the device token and customAppVersion to pushNotifications.php. The reply parses as
     * User, so a "user" proxy reads it with UserTypeAdapter as well.
     */
    @FormUrlEncoded
    @POST("pushNotifications.php")
    Observable<User> enablePushNotification(@Field("email") String email, @Field("access_token") String access_token,
                                            @Field("deviceToken") String deviceToken, @Field("mobile") String mobile,
                                            @Field("platform") String platform, @Field("customAppVersion") String customAppVersion);

    /**
     * Saves one field/value answer for a client through parQMobWeb.php; the extra db field is
     * passed through as given.
     */
    @FormUrlEncoded
    @POST("parQMobWeb.php")
    Observable<PARQData> sendPARQField(@Field("email") String email, @Field("access_token") String access_token,
                                       @Field("clientID") String clientID,
                                       @Field("mobile") String mobile, @Field("platform") String platform,
                                       @Field("field") String field, @Field("value") String value, @Field("db") String db);

    /**
     * Same path, sending the getData flag instead of a field/value pair; both calls parse into
     * PARQData.
     */
    @FormUrlEncoded
    @POST("parQMobWeb.php")
    Observable<PARQData> getPARQData(@Field("email") String email, @Field("access_token") String access_token,
                                     @Field("clientID") String clientID, @Field("getData") String getData,
                                     @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * customParqMobWeb.php serves both questions and notices. This call sends trainerId with the
     * question's type, category and text, passes view and operation through, and parses into
     * Question.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Question> sendQuestionToTheServer(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("trainerId") String trainerId,
                                                 @Field("questType") String questType,
                                                 @Field("questCategory") String questCategory,
                                                 @Field("question") String question,
                                                 @Field("view") String view, @Field("operation") String operation,
                                                 @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Names the owner by userIdNumber and the question by questId, with the deleteQuestion and
     * deleteCategory flags sent beside operation.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Question> deleteQuestionOnTheServer(@Field("email") String email, @Field("access_token") String access_token,
                                                   @Field("userIdNumber") String userIdNumber,
                                                   @Field("deleteQuestion") String deleteQuestion,
                                                   @Field("deleteCategory") String deleteCategory,
                                                   @Field("view") String view, @Field("questId") String questId,
                                                   @Field("operation") String operation,
                                                   @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Same fields as the question delete, except that category replaces questId, so which kind of
     * delete goes out depends on the flag values and keys the caller supplies.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Question> deleteCategoryOnTheServer(@Field("email") String email, @Field("access_token") String access_token,
                                                   @Field("userIdNumber") String userIdNumber,
                                                   @Field("deleteQuestion") String deleteQuestion,
                                                   @Field("deleteCategory") String deleteCategory,
                                                   @Field("view") String view, @Field("category") String category,
                                                   @Field("operation") String operation,
                                                   @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Carries questionId with the new type, category and text; compared with
     * sendQuestionToTheServer only trainerId is swapped for questionId.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Question> updateQuestionOnTheServer(@Field("email") String email, @Field("access_token") String access_token,
                                                   @Field("questionId") String questionId,
                                                   @Field("questType") String questType,
                                                   @Field("questCategory") String questCategory,
                                                   @Field("question") String question,
                                                   @Field("view") String view, @Field("operation") String operation,
                                                   @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Sends only questPositionVal, questionId and operation, with no email, access_token, mobile
     * or platform fields of its own.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Question> changeQuestionPositionOnTheServer(@Field("questPositionVal") String questPositionVal,
                                                           @Field("questionId") String questionId,
                                                           @Field("operation") String operation);


    /**
     * Notice counterpart of sendQuestionToTheServer at the same path; the text goes in notice and
     * the reply parses into Notice.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Notice> sendNoticeToTheServer(@Field("email") String email, @Field("access_token") String access_token,
                                             @Field("trainerId") String trainerId,
                                             @Field("notice") String notice,
                                             @Field("view") String view, @Field("operation") String operation,
                                             @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * The new text travels as noticeText, keyed by textId, whereas creating a notice uses the key
     * notice.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Notice> updateNoticeOnTheServer(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("textId") String textId,
                                               @Field("noticeText") String noticeText,
                                               @Field("view") String view, @Field("operation") String operation,
                                               @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Names the notice by textId alone; no text field is sent.
     */
    @FormUrlEncoded
    @POST("customParqMobWeb.php")
    Observable<Notice> deleteNoticeOnTheServer(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("textId") String textId,
                                               @Field("view") String view, @Field("operation") String operation,
                                               @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Third use of clientListMobWeb.php, narrowed by clientID and parsed into ListDashboard like
     * userListDetail.
     */
    @FormUrlEncoded
    @POST("clientListMobWeb.php")
    Observable<ListDashboard> getClientDetails(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("clientID") String clientID,
                                               @Field("mobile") String mobile, @Field("platform") String platform,
                                               @Field("TZ") String timezone);

    /**
     * Posts trainerID to trainerListMobWeb.php and parses the reply into TrainerDashboard.
     */
    @FormUrlEncoded
    @POST("trainerListMobWeb.php")
    Observable<TrainerDashboard> gymListDetail(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("mobile") String mobile, @Field("trainerID") String trainerID,
                                               @Field("platform") String platform);

    /**
     * Sends the same form fields as gymListDetail; only the reply type, TrainerAddUpdateDashboard,
     * differs, so the same request is mapped onto a different class.
     */
    @FormUrlEncoded
    @POST("trainerListMobWeb.php")
    Observable<TrainerAddUpdateDashboard> getTrainerDetail(@Field("email") String email, @Field("access_token") String access_token,
                                                           @Field("mobile") String mobile, @Field("trainerID") String trainerID,
                                                           @Field("platform") String platform);

    /**
     * clientListMobWeb.php once more, without the excludeClientID, getMessages or includeDefaults
     * fields, and read as TaskDashboard.
     */
    @FormUrlEncoded
    @POST("clientListMobWeb.php")
    Observable<TaskDashboard> userTaskDetail(@Field("email") String email, @Field("access_token") String access_token,
                                             @Field("includeFavorites") String includeFavorites,
                                             @Field("includeAllClients") String includeAllClients,
                                             @Field("additionalData") String additionalData, @Field("mobile") String mobile,
                                             @Field("platform") String platform, @Field("TZ") String timezone);

    /**
     * trainerListMobWeb.php with includeSharedAndUnassigned in place of trainerID, parsed into
     * TrainerDashboard.
     */
    @FormUrlEncoded
    @POST("trainerListMobWeb.php")
    Observable<TrainerDashboard> getAssignableTrainers(@Field("email") String email, @Field("access_token") String access_token,
                                                       @Field("mobile") String mobile, @Field("includeSharedAndUnassigned") String includeSharedAndUnassigned,
                                                       @Field("platform") String platform);

    /**
     * Sends only credentials, mobile and platform to trainerBioAddEditMobWeb.php and parses into
     * MyTrainerData.
     */
    @FormUrlEncoded
    @POST("trainerBioAddEditMobWeb.php")
    Observable<MyTrainerData> getMyTrainerData(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Posts an answer to parQCustomizedMobWeb.php with answer and integer_answer as separate
     * string fields, plus answer_field_id and question_type; no mobile or platform field is
     * declared.
     */
    @FormUrlEncoded
    @POST("parQCustomizedMobWeb.php")
    Observable<PARQData> updateParqCustomField(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("action") String action,
                                               @Field("clientID") String clientID, @Field("question_type") String question_type,
                                               @Field("answer") String answer, @Field("integer_answer") String integer_answer,
                                               @Field("answer_field_id") String answer_field_id);

    /**
     * Lists a client's pictures from picturesGetMobWeb.php into ListClientPicture.
     */
    @FormUrlEncoded
    @POST("picturesGetMobWeb.php")
    Observable<ListClientPicture> getClientPictures(@Field("email") String email, @Field("access_token") String access_token,
                                                    @Field("clientID") String clientID,
                                                    @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Same path plus an operation field. Retrofit hands Gson the full generic return type, so the
     * reply is parsed as an ApiResponse wrapping a List of DatedPicturesList.
     */
    @FormUrlEncoded
    @POST("picturesGetMobWeb.php")
    Observable<ApiResponse<List<DatedPicturesList>>> getClientPicturesByDate(@Field("email") String email,
                                                                             @Field("access_token") String access_token,
                                                                             @Field("clientID") String clientID,
                                                                             @Field("operation") String operation,
                                                                             @Field("mobile") String mobile,
                                                                             @Field("platform") String platform);

    /**
     * Same fields as getClientPictures, posted to picturesComparisonGetMobWeb.php instead.
     */
    @FormUrlEncoded
    @POST("picturesComparisonGetMobWeb.php")
    Observable<ListClientPicture> getClientComparisonPics(@Field("email") String email, @Field("access_token") String access_token,
                                                          @Field("clientID") String clientID,
                                                          @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * pictureAddEditDelMobWeb.php is shared by several picture methods, each sending its own
     * operation value; this one names the picture by picID and pictureName and reads
     * DeletePictureResponse.
     */
    @FormUrlEncoded
    @POST("pictureAddEditDelMobWeb.php")
    Observable<DeletePictureResponse> deleteProgressPicture(@Field("operation") String operation,
                                                            @Field("email") String email, @Field("access_token") String access_token,
                                                            @Field("clientID") String clientID, @Field("mobile") String mobile,
                                                            @Field("platform") String platform, @Field("picID") String picID,
                                                            @Field("pictureName") String pictureName);

    /**
     * Sends only the client and operation, with no picture fields, and reads GetOkToAddPicData.
     */
    @FormUrlEncoded
    @POST("pictureAddEditDelMobWeb.php")
    Observable<GetOkToAddPicData> getOkToAddPic(@Field("email") String email, @Field("access_token") String access_token,
                                                @Field("clientID") String clientID,
                                                @Field("operation") String operation, @Field("mobile") String mobile,
                                                @Field("platform") String platform);

    /**
     * Same field set as getOkToAddPic in a different order, read instead as GenericWebResponse.
     */
    @FormUrlEncoded
    @POST("pictureAddEditDelMobWeb.php")
    Observable<GenericWebResponse> ifProgressPicCanBeAdded(@Field("operation") String operation,
                                                           @Field("email") String email, @Field("access_token") String access_token,
                                                           @Field("clientID") String clientID, @Field("mobile") String mobile,
                                                           @Field("platform") String platform);

    /**
     * picID and pictureName name the picture, while date and caption carry the values sent with
     * it.
     */
    @FormUrlEncoded
    @POST("pictureAddEditDelMobWeb.php")
    Observable<GenericWebResponse> updateProgressPicture(@Field("operation") String operation,
                                                         @Field("email") String email, @Field("access_token") String access_token,
                                                         @Field("clientID") String clientID, @Field("mobile") String mobile,
                                                         @Field("platform") String platform, @Field("picID") String picID,
                                                         @Field("pictureName") String pictureName, @Field("date") String date,
                                                         @Field("caption") String caption);

    /**
     * Uploads a picture as multipart: image is a prebuilt part with its own name and filename, and
     * each other field is a separate RequestBody part. Parts are written in parameter order, so
     * the image part comes first in the body.
     */
    @Multipart
    @POST("pictureAddEditDelMobWeb.php")
    Observable<OnNewPictureAddedResponse> addNewPicture(@Part MultipartBody.Part image,
                                                         @Part("operation") RequestBody operation,
                                                         @Part("email") RequestBody email,
                                                         @Part("access_token") RequestBody access_token,
                                                         @Part("clientID") RequestBody clientID,
                                                         @Part("mobile") RequestBody mobile,
                                                         @Part("platform") RequestBody platform,
                                                         @Part("pictureName") RequestBody pictureName,
                                                         @Part("date") RequestBody date,
                                                         @Part("caption") RequestBody caption,
                                                         @Part("type") RequestBody type,
                                                         @Part("otherType") RequestBody otherType);

    /**
     * Sends two pictures' ids, names, dates and captions in one form, the second set under keys
     * ending in 2.
     */
    @FormUrlEncoded
    @POST("pictureAddEditDelMobWeb.php")
    Observable<DeletePictureResponse> addComparisonPicture(@Field("operation") String operation,
                                                           @Field("email") String email, @Field("access_token") String access_token,
                                                           @Field("mobile") String mobile, @Field("platform") String platform,
                                                           @Field("clientID") String clientID, @Field("picID") String picID,
                                                           @Field("pictureName") String pictureName, @Field("date") String date,
                                                           @Field("caption") String caption, @Field("picID2") String picID2,
                                                           @Field("pictureName2") String pictureName2, @Field("date2") String date2,
                                                           @Field("caption2") String caption2);

    /**
     * Sends an event to eventsAddEditDeleteMobWeb.php with its recurrence, dates, times and notes.
     * exerarr entries are inserted between endTime and note, and published goes out as the
     * caller's string.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> addWorkoutAsPublishOrDraft(@Field("email") String email, @Field("access_token") String access_token,
                                         @Field("eventType") String eventType, @Field("eventID") String eventID,
                                         @Field("operation") String operation, @Field("published") String published,
                                         @Field("clientID") String clientID, @Field("recurrenceType") String recurrenceType,
                                         @Field("startDate") String startDate, @Field("endDate") String endDate,
                                         @Field("dayString") String dayString, @Field("showOnSchedule") String showOnSchedule,
                                         @Field("alreadyOnSchedule") String alreadyOnSchedule, @Field("startTime") String startTime,
                                         @Field("endTime") String endTime, @FieldMap Map<String, String> exerarr, @Field("note") String note,
                                         @Field("longNote") String longNote,
                                         @Field("updateAllRelatedEvents") String updateAllRelatedEvents,
                                         @Field("recurringID") String recurringID,
                                                      @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Parameter for parameter the same request as addWorkoutAsPublishOrDraft, also parsed into
     * AddWorkout; only the eventType and map contents the caller passes set it apart.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> addTaskAsPublishOrDraft(@Field("email") String email, @Field("access_token") String access_token,
                                                      @Field("eventType") String eventType, @Field("eventID") String eventID,
                                                      @Field("operation") String operation, @Field("published") String published,
                                                      @Field("clientID") String clientID, @Field("recurrenceType") String recurrenceType,
                                                      @Field("startDate") String startDate, @Field("endDate") String endDate,
                                                      @Field("dayString") String dayString, @Field("showOnSchedule") String showOnSchedule,
                                                      @Field("alreadyOnSchedule") String alreadyOnSchedule, @Field("startTime") String startTime,
                                                      @Field("endTime") String endTime, @FieldMap Map<String, String> exerarr, @Field("note") String note,
                                                      @Field("longNote") String longNote,
                                                      @Field("updateAllRelatedEvents") String updateAllRelatedEvents,
                                                      @Field("recurringID") String recurringID,
                                                      @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Same request shape again, with the reply parsed into AddDiet.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddDiet> addDietAsPublishOrDraft(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("eventType") String eventType, @Field("eventID") String eventID,
                                               @Field("operation") String operation, @Field("published") String published,
                                               @Field("clientID") String clientID, @Field("recurrenceType") String recurrenceType,
                                               @Field("startDate") String startDate, @Field("endDate") String endDate,
                                               @Field("dayString") String dayString, @Field("showOnSchedule") String showOnSchedule,
                                               @Field("alreadyOnSchedule") String alreadyOnSchedule, @Field("startTime") String startTime,
                                               @Field("endTime") String endTime, @FieldMap Map<String, String> exerarr, @Field("note") String note,
                                               @Field("longNote") String longNote,
                                               @Field("updateAllRelatedEvents") String updateAllRelatedEvents,
                                               @Field("recurringID") String recurringID,
                                               @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Sends a single target client under the key additionalClients[0]. Retrofit percent-encodes
     * field names, so the body holds additionalClients%5B0%5D=..., which form decoding turns back
     * into the bracketed key.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<CopyWorkout> copyWorkoutToSelectedClient(@Field("email") String email, @Field("access_token") String access_token,
                                                        @Field("mobile") String mobile, @Field("eventType") String eventType,
                                                        @Field("eventID") String eventID, @Field("operation") String operation,
                                                        @Field("note") String note, @Field("platform") String platform,
                                                        @Field("startDate") String startDate,
                                                        @Field("additionalClients[0]") String additionalClient,
                                                        @Field("recurrenceType") String recurrenceType);

    /**
     * Sends the event and the caller's operation to eventsAddEditDeleteMobWeb.php and reads
     * AddWorkout; deleteTaskInBackground and deleteDietInBackground send the same fields.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> deleteWorkoutInBackground(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("eventType") String eventType, @Field("eventID") String eventID,
                                               @Field("operation") String operation, @Field("clientID") String clientID,
                                                     @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Same fields as deleteWorkoutInBackground, with an AddTask reply.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddTask> deleteTaskInBackground(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("eventType") String eventType, @Field("eventID") String eventID,
                                               @Field("operation") String operation, @Field("clientID") String clientID,
                                               @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Same fields again, parsed into AddDiet.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddDiet> deleteDietInBackground(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("eventType") String eventType, @Field("eventID") String eventID,
                                               @Field("operation") String operation, @Field("clientID") String clientID,
                                               @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Sends a parameter/value pair for an item inside an event, named by exerciseOrFoodID and
     * itemDBID, with routineType, routineOrder and oldRoutineType alongside. The reply type is
     * User, so on a "user" proxy it goes through UserTypeAdapter.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<User> editExerciseInBackground(@Field("email") String email, @Field("access_token") String access_token,
                                              @Field("eventType") String eventType, @Field("eventID") String eventID,
                                              @Field("operation") String operation, @Field("parameter") String parameter,
                                              @Field("value") String value, @Field("exerciseOrFoodID") String exerciseOrFoodID,
                                              @Field("routineType") String routineType, @Field("itemDBID") String itemDBID,
                                              @Field("routineOrder") String routineOrder, @Field("oldRoutineType") String oldRoutineType,
                                              @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Sends an item's sets, reps and weights with rest, time and notes; the event kind uses the
     * key event_type here rather than the eventType most calls to this path send.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddExercise> addExerciseInBackground(@Field("email") String email, @Field("access_token") String access_token
        , @Field("mobile") String mobile
            , @Field("event_type") String event_type, @Field("clientID") String clientID
            , @Field("name") String name, @Field("rest") String rest, @Field("time") String time, @Field("notes") String notes
            , @Field("routineType") String routineType, @Field("sets") String sets, @Field("reps") String reps
            , @Field("weights") String weights, @Field("exerciseOrFoodID") String exerciseOrFoodID
            , @Field("itemDBID") String itemDBID, @Field("eventID") String eventID
            , @Field("routineOrder") String routineOrder, @Field("operation") String operation
            , @Field("platform") String platform, @Field("oldRoutineType") String oldRoutineType);

    /**
     * Identical to addExerciseInBackground except that resistance, distance and incline replace
     * sets, reps and weights.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddExercise> addExerciseCardioInBackground(@Field("email") String email, @Field("access_token") String access_token
            , @Field("mobile") String mobile
            , @Field("event_type") String event_type, @Field("clientID") String clientID
            , @Field("name") String name, @Field("rest") String rest, @Field("time") String time, @Field("notes") String notes
            , @Field("routineType") String routineType, @Field("resistance") String resistance, @Field("distance") String distance
            , @Field("incline") String incline, @Field("exerciseOrFoodID") String exerciseOrFoodID
            , @Field("itemDBID") String itemDBID, @Field("eventID") String eventID
            , @Field("routineOrder") String routineOrder, @Field("operation") String operation
            , @Field("platform") String platform, @Field("oldRoutineType") String oldRoutineType);

    /**
     * routineOrder is a primitive int, so it is always sent, converted with toString (3 becomes
     * "3"), while any null String field is left out.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddDiet> addFood(@Field("email") String email, @Field("access_token") String access_token
        , @Field("mobile") String mobile
            , @Field("eventType") String eventType, @Field("clientID") String clientID
            , @Field("name") String name, @Field("notes") String notes, @Field("quantity") String quantity
            , @Field("mealTime") String mealTime
            , @Field("exerciseOrFoodID") String exerciseOrFoodID
            , @Field("eventID") String eventID, @Field("routineOrder") int routineOrder
            , @Field("itemDBID") String itemDBID, @Field("operation") String operation
            , @Field("platform") String platform);

    /**
     * Map entries sit between operation and recurID in the body, and the reply parses into
     * AddDiet.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddDiet> deleteFoodInBackground(@Field("email") String email, @Field("access_token") String access_token
            , @Field("eventType") String eventType, @Field("eventID") String eventID
            , @Field("operation") String operation, @FieldMap Map<String, String> exerarr
            , @Field("recurID") String recurID, @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Sends a supersetGroupNumber with the event and operation and parses the reply into
     * AddWorkout.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> unboundSupersetInBackground(@Field("email") String email, @Field("access_token") String access_token
            , @Field("eventType") String eventType, @Field("eventID") String eventID
            , @Field("operation") String operation, @Field("supersetGroupNumber") String supersetGroupNumber
                                                       , @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * A single parameter/value pair for the event plus clientID, like editExerciseInBackground but
     * without the item identifiers.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> addWorkoutInBackground(@Field("email") String email, @Field("access_token") String access_token
            , @Field("eventType") String eventType, @Field("eventID") String eventID
            , @Field("operation") String operation, @Field("parameter") String parameter
            , @Field("value") String value, @Field("clientID") String clientID
                                                  , @Field("mobile") String mobile, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> addSupersetInBackground(@Field("email") String email, @Field("access_token") String access_token
            , @Field("eventType") String eventType, @Field("eventID") String eventID
            , @Field("operation") String operation, @FieldMap() Map<String, String> exerarr
                                                   , @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Declared exactly like addSupersetInBackground, so the operation and map contents are all
     * that tell the two apart on the wire.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddWorkout> deleteExerciseInBackground(@Field("email") String email, @Field("access_token") String access_token
            , @Field("eventType") String eventType, @Field("eventID") String eventID
            , @Field("operation") String operation, @FieldMap() Map<String, String> exerarr
                                                   , @Field("mobile") String mobile, @Field("platform") String platform);



    /**
     * exerFoodListAddEditDeleteMobWeb.php serves both exercise and food lists; operation and
     * selector are passed as given and the reply parses into ExercisesList.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<ExercisesList> exerciseListDetail(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("operation") String operation, @Field("selector") String selector,
                                                 @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Adds item_db_id and defaultItem to the listing fields and reads back an ExercisesList.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<ExercisesList> exerciseListDetailItemDelete(@Field("email") String email, @Field("access_token") String access_token,
                                                           @Field("operation") String operation, @Field("selector") String selector,
                                                           @Field("item_db_id") String item_db_id, @Field("defaultItem") String defaultItem,
                                                           @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Same fields as exerciseListDetail, read as DietFoodList; a "dietfoodlist" proxy parses that
     * with FoodListTypeAdapter and posts relative to the site root.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<DietFoodList> foodListDetail(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("operation") String operation, @Field("selector") String selector,
                                            @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Food counterpart of exerciseListDetailItemDelete with the same field keys.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<DietFoodList> foodListDetailItemDelete(@Field("email") String email, @Field("access_token") String access_token,
                                                           @Field("operation") String operation, @Field("selector") String selector,
                                                           @Field("item_db_id") String item_db_id, @Field("defaultItem") String defaultItem,
                                                           @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Sends the item under item_db_name with param2 to param5 and link; it has no item_db_id,
     * which is what foodListDetailEdit adds.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<DietFoodList> foodListDetailAdd(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("mobile") String mobile, @Field("platform") String platform,
                                               @Field("operation") String operation, @Field("selector") String selector,
                                               @Field("param2") String param2, @Field("param3") String param3,
                                               @Field("param4") String param4, @Field("param5") String param5,
                                               @Field("link") String link, @Field("item_db_name") String item_db_name);

    /**
     * Same as foodListDetailAdd plus item_db_id and defaultItem.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<DietFoodList> foodListDetailEdit(@Field("email") String email, @Field("access_token") String access_token,
                                                @Field("mobile") String mobile, @Field("platform") String platform,
                                                @Field("operation") String operation, @Field("selector") String selector,
                                                @Field("param2") String param2, @Field("param3") String param3,
                                                @Field("param4") String param4, @Field("param5") String param5,
                                                @Field("link") String link, @Field("item_db_name") String item_db_name,
                                                @Field("item_db_id") String item_db_id, @Field("defaultItem") String defaultItem);

    /**
     * Sends operation and selector and parses the reply into PrecreatedData.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<PrecreatedData> getPrecreatedExercises(@Field("email") String email, @Field("access_token") String access_token,
                                                      @Field("mobile") String mobile, @Field("operation") String operation,
                                                      @Field("selector") String selector, @Field("platform") String platform);

    /**
     * Same declaration as getPrecreatedExercises; the operation and selector values the caller
     * sends are what differ.
     */
    @FormUrlEncoded
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<PrecreatedData> getPrecreatedFood(@Field("email") String email, @Field("access_token") String access_token,
                                                      @Field("mobile") String mobile, @Field("operation") String operation,
                                                      @Field("selector") String selector, @Field("platform") String platform);

    /**
     * Reads GetExerciseType from muscleGroupListAddEditDeleteMobWeb.php using only credentials,
     * mobile, platform and operation.
     */
    @FormUrlEncoded
    @POST("muscleGroupListAddEditDeleteMobWeb.php")
    Observable<GetExerciseType> getExerciseGroupDetail(@Field("email") String email, @Field("access_token") String access_token,
                                                       @Field("mobile") String mobile, @Field("platform") String platform,
                                                       @Field("operation") String operation);

    /**
     * Each map entry becomes a part named by its key, followed by file, which must be a
     * MultipartBody.Part because its annotation gives it no name; a null file part is omitted.
     */
    @Multipart
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<UpdateAddExerciseType> addUpdateExerciseGroupDetail(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    @Multipart
    @POST("exerFoodListAddEditDeleteMobWeb.php")
    Observable<UpdateAddExerciseType> editUpdateExerciseGroupDetail(@Part("email") RequestBody email, @Part("access_token") RequestBody access_token,
                                                                    @Part("operation") RequestBody operation, @Part("selector") RequestBody selector,
                                                                    @Part("mobile") RequestBody mobile, @Part("platform") RequestBody platform,
                                                                    @Part("item_db_name") RequestBody item_db_name, @Part("item_db_id") RequestBody item_db_id,
                                                                    @Part("link") RequestBody link, @Part("param2") RequestBody param2,
                                                                    @Part("param3") RequestBody param3, @Part("param4") RequestBody param4,
                                                                    @Part("param6") RequestBody param6, @Part("param8") RequestBody param8,
                                                                    @Part("defaultItem") RequestBody defaultItem, @Part("file") RequestBody file);

    /**
     * assessmentListAddEditDeleteMobWeb.php is shared by four calls; this one sends just the
     * client, operation and param3 and parses into AssessmentView.
     */
    @FormUrlEncoded
    @POST("assessmentListAddEditDeleteMobWeb.php")
    Observable<AssessmentView> assessmentList(@Field("email") String email, @Field("access_token") String access_token,
                                              @Field("clientID") String clientID, @Field("mobile") String mobile,
                                              @Field("platform") String platform, @Field("operation") String operation,
                                              @Field("param3") String param3);

    /**
     * Adds item_db_name and param2 for the new entry to the assessmentList fields.
     */
    @FormUrlEncoded
    @POST("assessmentListAddEditDeleteMobWeb.php")
    Observable<AssessmentView> assessmentListAdd(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("clientID") String clientID, @Field("item_db_name") String item_db_name,
                                                 @Field("param2") String param2, @Field("mobile") String mobile,
                                                 @Field("platform") String platform, @Field("operation") String operation,
                                                 @Field("param3") String param3);

    /**
     * Names the entry by item_db_id only.
     */
    @FormUrlEncoded
    @POST("assessmentListAddEditDeleteMobWeb.php")
    Observable<AssessmentView> assessmentListDelete(@Field("email") String email, @Field("access_token") String access_token,
                                                    @Field("clientID") String clientID, @Field("item_db_id") String item_db_id,
                                                    @Field("mobile") String mobile, @Field("platform") String platform,
                                                    @Field("operation") String operation, @Field("param3") String param3);

    /**
     * Combines the add fields with item_db_id, so one request both names the entry and carries its
     * new values.
     */
    @FormUrlEncoded
    @POST("assessmentListAddEditDeleteMobWeb.php")
    Observable<AssessmentView> assessmentListEdit(@Field("email") String email, @Field("access_token") String access_token,
                                                  @Field("clientID") String clientID, @Field("item_db_name") String item_db_name,
                                                  @Field("param2") String param2, @Field("item_db_id") String item_db_id,
                                                  @Field("mobile") String mobile, @Field("platform") String platform,
                                                  @Field("operation") String operation, @Field("param3") String param3);

    /**
     * Posts to addProgressWebServices.php with datepicker holding the date and dataString the
     * values, both as caller-formatted strings, plus notes.
     */
    @FormUrlEncoded
    @POST("addProgressWebServices.php")
    Observable<EnterAssessment> assessmentListSubmit(@Field("email") String email, @Field("access_token") String access_token,
                                                     @Field("clientID") String clientID, @Field("datepicker") String datepicker,
                                                     @Field("dataString") String dataString, @Field("notes") String notes,
                                                     @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Reads a client's progress data from getProgressData.php into GraphAssessment.
     */
    @FormUrlEncoded
    @POST("getProgressData.php")
    Observable<GraphAssessment> graphListDetail(@Field("email") String email, @Field("access_token") String access_token,
                                                @Field("clientID") String clientID, @Field("mobile") String mobile,
                                                @Field("platform") String platform);

    /**
     * Same path with operation, statID, assessment name and id, a progressDate/progressValue pair
     * and notes.
     */
    @FormUrlEncoded
    @POST("getProgressData.php")
    Observable<GraphAssessment> graphListUpdate(@Field("email") String email, @Field("access_token") String access_token,
                                                @Field("clientID") String clientID, @Field("operation") String operation,
                                                @Field("statID") String statID, @Field("assessmentName") String assessmentName,
                                                @Field("assessmentID") String assessmentID, @Field("progressDate") String progressDate,
                                                @Field("progressValue") String progressValue, @Field("notes") String notes,
                                                @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Reads progress for one exerciseID from exerciseProgressDataMobWeb.php into
     * ExerciseProgressGraphAssessment.
     */
    @FormUrlEncoded
    @POST("exerciseProgressDataMobWeb.php")
    Observable<ExerciseProgressGraphAssessment> graphExerciseProgressDetails(@Field("email") String email,
                                                                             @Field("access_token") String access_token,
                                                                             @Field("clientID") String clientID,
                                                                             @Field("mobile") String mobile,
                                                                             @Field("platform") String platform,
                                                                             @Field("operation") String operation,
                                                                             @Field("exerciseID") String exerciseID);

    /**
     * Fetches recorded results for workout_id from workoutResultTrackingMobWeb.php, with the
     * getData flag.
     */
    @FormUrlEncoded
    @POST("workoutResultTrackingMobWeb.php")
    Observable<WorkoutActualData> getActualWorkoutData(@Field("email") String email, @Field("access_token") String access_token,
                                                       @Field("mobile") String mobile, @Field("getData") String getData,
                                                       @Field("workout_id") String workout_id,
                                                       @Field("platform") String platform);

    /**
     * Sends one event_type to checkIfOkToAdd.php and parses the reply into GetOkToAddData.
     */
    @FormUrlEncoded
    @POST("checkIfOkToAdd.php")
    Observable<GetOkToAddData> getOkToAdd(@Field("email") String email, @Field("access_token") String access_token,
                                          @Field("mobile") String mobile,
                                          @Field("platform") String platform, @Field("event_type") String event_type);
    /**
     * Writes one field/value for an exercise_id within a workout_id, with exerciseType, to the
     * same tracking path as getActualWorkoutData.
     */
    @FormUrlEncoded
    @POST("workoutResultTrackingMobWeb.php")
    Observable<WorkoutActualData> sendActualWorkoutData(@Field("email") String email, @Field("access_token") String access_token,
                                                        @Field("mobile") String mobile, @Field("field") String field,
                                                        @Field("value") String value, @Field("exerciseType") String exerciseType,
                                                        @Field("exercise_id") String exercise_id, @Field("workout_id") String workout_id,
                                                        @Field("platform") String platform);

    /**
     * One call to messagesAddGetMobWeb.php carries both message and limitMessages; a null message
     * is left out of the body.
     */
    @FormUrlEncoded
    @POST("messagesAddGetMobWeb.php")
    Observable<MessageData> getSendMessages(@Field("email") String email, @Field("access_token") String access_token,
                                            @Field("clientID") String clientID, @Field("message") String message,
                                            @Field("limitMessages") String limitMessages,
                                            @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * viewEventsWebServices.php with the same field set as userTaskOpenComplete, parsed into
     * ViewDetailItems.
     */
    @FormUrlEncoded
    @POST("viewEventsWebServices.php")
    Observable<ViewDetailItems> userWorkoutItemDetail(@Field("email") String email, @Field("access_token") String access_token,
                                                      @Field("clientID") String clientID,
                                                      @Field("display") String display,
                                                      @Field("event_typeCapPlural") String event_typeCapPlural,
                                                      @Field("showEventDetails") String showEventDetails,
                                                      @Field("mobile") String mobile, @Field("platform") String platform,
                                                      @Field("TZ") String timezone);

    /**
     * Both mobile and mobile2 are sent under the key mobile, so a body with both set holds that
     * key twice, in parameter order.
     */
    @FormUrlEncoded
    @POST("emailEvent.php")
    Observable<ViewDetailItems> userWorkoutSendMail(@Field("email") String email, @Field("access_token") String access_token,
                                                    @Field("clientID") String clientID,
                                                    @Field("event_id") String event_id,
                                                    @Field("event_typeCap") String event_typeCap,
                                                    @Field("mobile") String mobile, @Field("mobile") String mobile2,
                                                    @Field("platform") String platform);

    /**
     * Same request and same ClientOpenCompleteDashboard reply as userTaskOpenComplete.
     */
    @FormUrlEncoded
    @POST("viewEventsWebServices.php")
    Observable<ClientOpenCompleteDashboard> userWorkoutOpenCompleteUpdate(@Field("email") String email,
                                                                          @Field("access_token") String access_token,
                                                                          @Field("clientID") String clientID,
                                                                          @Field("display") String display,
                                                                          @Field("event_typeCapPlural") String event_typeCapPlural,
                                                                          @Field("showEventDetails") String showEventDetails,
                                                                          @Field("mobile") String mobile,
                                                                          @Field("platform") String platform,
                                                                          @Field("TZ") String timezone);


    /**
     * Map-only body to addEventWebServices.php, like userItemAdd.
     */
    @FormUrlEncoded
    @POST("addEventWebServices.php")
    Observable<ClientOpenCompleteDashboard> workoutAddAll(@FieldMap Map<String, String> params);

    /**
     * Sends a client's email, password, display name, birth date, phone and profile texts to
     * clientAddEditDeleteMobWeb.php with the emailClient, setupClientAccount and allGymClients
     * flags, read as ClientUpdateAddGoals.
     */
    @FormUrlEncoded
    @POST("clientAddEditDeleteMobWeb.php")
    Observable<ClientUpdateAddGoals> userTaskAdd(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("trainer_id") String trainer_id, @Field("clientEmail") String clientEmail,
                                                 @Field("clientPassword") String clientPassword, @Field("clientDisplayName") String clientDisplayName,
                                                 @Field("dateOfBirth") String dateOfBirth, @Field("phone") String phone,
                                                 @Field("goals") String goals, @Field("likes") String likes,
                                                 @Field("dislikes") String dislikes, @Field("injuries") String injuries,
                                                 @Field("mobile") String mobile, @Field("platform") String platform,
                                                 @Field("operation") String operation, @Field("emailClient") String emailClient,
                                                 @Field("setupClientAccount") String setupClientAccount, @Field("allGymClients") String allGymClients);

    /**
     * Same profile fields as userTaskAdd plus clientID, without the three flags.
     */
    @FormUrlEncoded
    @POST("clientAddEditDeleteMobWeb.php")
    Observable<ClientUpdateAddGoals> userTaskUpdate(@Field("email") String email, @Field("access_token") String access_token,
                                                    @Field("trainer_id") String trainer_id, @Field("clientID") String clientID,
                                                    @Field("clientEmail") String clientEmail,
                                                    @Field("clientPassword") String clientPassword, @Field("clientDisplayName") String clientDisplayName,
                                                    @Field("dateOfBirth") String dateOfBirth, @Field("phone") String phone,
                                                    @Field("goals") String goals, @Field("likes") String likes,
                                                    @Field("dislikes") String dislikes, @Field("injuries") String injuries,
                                                    @Field("mobile") String mobile, @Field("platform") String platform,
                                                    @Field("operation") String operation);

    /**
     * Sends only operation and the caller's map between the credentials and mobile/platform.
     */
    @FormUrlEncoded
    @POST("clientAddEditDeleteMobWeb.php")
    Observable<ClientUpdateAddGoals> updateClientCharacteristics(@Field("email") String email, @Field("access_token") String access_token,
                                                                 @Field("operation") String operation, @FieldMap Map<String, String> params,
                                                           @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Posts to addEventWebServices.php, the path of the map-only adds, but with named fields:
     * datepicker, note, display, event_type, exists and event_id.
     */
    @FormUrlEncoded
    @POST("addEventWebServices.php")
    Observable<ClientOpenCompleteDashboard> userItemEdit(@Field("email") String email, @Field("access_token") String access_token,
                                  @Field("clientID") String clientID,
                                  @Field("datepicker") String datepicker, @Field("note") String note,
                                  @Field("display") String display, @Field("event_type") String event_type,
                                  @Field("exists") String exists, @Field("event_id") String event_id,
                                  @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Posts trainer_id and clientID to clientAddEditDeleteMobWeb.php and reads ListDashboard
     * rather than ClientUpdateAddGoals.
     */
    @FormUrlEncoded
    @POST("clientAddEditDeleteMobWeb.php")
    Observable<ListDashboard> userItemDelete(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("trainer_id") String trainer_id, @Field("clientID") String clientID,
                                                 @Field("mobile") String mobile, @Field("platform") String platform,
                                                 @Field("operation") String operation);

    /**
     * Sends the user_* account fields, profile texts and trainerID to
     * trainerAddEditDeleteMobWeb.php and reads GenericWebResponse.
     */
    @FormUrlEncoded
    @POST("trainerAddEditDeleteMobWeb.php")
    Observable<GenericWebResponse> addEditTrainer(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("user_id") String user_id, @Field("user_password") String user_password,
                                                  @Field("user_name") String user_name, @Field("user_email") String user_email,
                                                  @Field("phone") String phone, @Field("bio") String bio, @Field("specialty") String specialty,
                                                  @Field("certifications") String certifications, @Field("operation") String operation,
                                                  @Field("trainerID") String trainerID,
                                                  @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Sends trainerID and operation only, and reads TrainerDashboard.
     */
    @FormUrlEncoded
    @POST("trainerAddEditDeleteMobWeb.php")
    Observable<TrainerDashboard> deleteTrainer(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("trainerID") String trainerID,
                                               @Field("mobile") String mobile, @Field("operation") String operation,
                                               @Field("platform") String platform);

    /**
     * Multipart version of userTaskUpdate's fields plus operationProfileImage and an image part;
     * each non-null RequestBody becomes a part with the annotated name.
     */
    @Multipart
    @POST("clientAddEditDeleteMobWeb.php")
    Observable<ClientUpdateProfilePicture> updateClientProfile(@Part("email") RequestBody email,
                                                               @Part("access_token") RequestBody access_token,
                                                               @Part("trainer_id") RequestBody trainer_id,
                                                               @Part("clientEmail") RequestBody clientEmail,
                                                               @Part("clientPassword") RequestBody clientPassword,
                                                               @Part("clientDisplayName") RequestBody clientDisplayName,
                                                               @Part("dateOfBirth") RequestBody dateOfBirth,
                                                               @Part("phone") RequestBody phone,
                                                               @Part("goals") RequestBody goals,
                                                               @Part("likes") RequestBody likes,
                                                               @Part("dislikes") RequestBody dislikes,
                                                               @Part("injuries") RequestBody injuries,
                                                               @Part("mobile") RequestBody mobile,
                                                               @Part("platform") RequestBody platform,
                                                               @Part("operation") RequestBody operation,
                                                               @Part("clientID") RequestBody clientID,
                                                               @Part("operationProfileImage") RequestBody operationProfileImage,
                                                               @Part MultipartBody.Part image);


    /**
     * Multipart version of addEditTrainer's fields plus operationProfileImage and an image part,
     * read as ClientUpdateProfilePicture.
     */
    @Multipart
    @POST("trainerAddEditDeleteMobWeb.php")
    Observable<ClientUpdateProfilePicture> updateTrainerPicture(@Part("email") RequestBody email,
                                                                @Part("access_token") RequestBody access_token,
                                                                @Part("user_id") RequestBody user_id,
                                                                @Part("user_password") RequestBody user_password,
                                                                @Part("user_name") RequestBody user_name,
                                                                @Part("user_email") RequestBody user_email,
                                                                @Part("phone") RequestBody phone,
                                                                @Part("bio") RequestBody bio,
                                                                @Part("specialty") RequestBody specialty,
                                                                @Part("certifications") RequestBody certifications,
                                                                @Part("operation") RequestBody operation,
                                                                @Part("trainerID") RequestBody trainerID,
                                                                @Part("mobile") RequestBody mobile,
                                                                @Part("platform") RequestBody platform,
                                                                @Part("operationProfileImage") RequestBody operationProfileImage,
                                                                @Part MultipartBody.Part image);

    /**
     * Posts messageType to messagesAddGetMobWeb.php and parses the reply into LastMessageData.
     */
    @FormUrlEncoded
    @POST("messagesAddGetMobWeb.php")
    Observable<LastMessageData> getLastMessages(@Field("email") String email, @Field("access_token") String access_token,
                                                @Field("messageType") String messageType,
                                                @Field("mobile") String mobile, @Field("platform") String platform);

    /**
     * Same duplicated mobile key as userWorkoutSendMail; the reply is ViewDietItems.
     */
    @FormUrlEncoded
    @POST("emailEvent.php")
    Observable<ViewDietItems> userDietItemMail(@Field("email") String email, @Field("access_token") String access_token,
                                               @Field("clientID") String clientID,
                                               @Field("event_id") String event_id,
                                               @Field("event_typeCap") String event_typeCap,
                                               @Field("mobile") String mobile, @Field("mobile") String mobile2,
                                               @Field("platform") String platform);


    /**
     * Same request again, read as ClientOpenCompleteDashboard.
     */
    @FormUrlEncoded
    @POST("emailEvent.php")
    Observable<ClientOpenCompleteDashboard> userTaskSendMail(@Field("email") String email, @Field("access_token") String access_token,
                                                             @Field("clientID") String clientID,
                                                             @Field("event_id") String event_id,
                                                             @Field("event_typeCap") String event_typeCap,
                                                             @Field("mobile") String mobile, @Field("mobile") String mobile2,
                                                             @Field("platform") String platform);

    /**
     * viewEventsWebServices.php with the usual event-view fields, parsed into ViewDietItems.
     */
    @FormUrlEncoded
    @POST("viewEventsWebServices.php")
    Observable<ViewDietItems> userDietItemDetail(@Field("email") String email, @Field("access_token") String access_token,
                                                 @Field("clientID") String clientID,
                                                 @Field("display") String display, @Field("event_typeCapPlural") String event_typeCapPlural,
                                                 @Field("showEventDetails") String showEventDetails,
                                                 @Field("mobile") String mobile, @Field("platform") String platform,
                                                 @Field("TZ") String timezone);

    /**
     * A parameter/value pair on an event, like addWorkoutInBackground, with mobile placed earlier
     * and an AddDiet reply.
     */
    @FormUrlEncoded
    @POST("eventsAddEditDeleteMobWeb.php")
    Observable<AddDiet> addDiet(@Field("email") String email, @Field("access_token") String access_token,
                                @Field("mobile") String mobile,
                                @Field("eventType") String eventType, @Field("eventID") String eventID,
                                @Field("operation") String operation, @Field("parameter") String parameter,
                                @Field("value") String value, @Field("clientID") String clientID,
                                @Field("platform") String platform);

    /**
     * The path is relative, so it lands at api/messaging/api.php directly under the host for
     * site-root proxies but under mobile143/ for a mobile143/ proxy. additionalFields entries
     * follow platform in the body.
     */
    @FormUrlEncoded
    @POST("api/messaging/api.php")
    Observable<ApiResponse<List<ChatData>>> getChat(@Field( "email" ) String email
            , @Field( "access_token" ) String access_token
            , @Field( "action" ) String action
            , @Field( "client_id" ) String client_id
            , @Field( "limit" ) String limit
            , @Field( "mobile" ) String mobile, @Field( "platform" ) String platform, @FieldMap Map<String, String> additionalFields);

    /**
     * Recipients travel in params, between message and mobile; the reply wraps RecipientsData in
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("api/messaging/api.php")
    Observable<ApiResponse<RecipientsData>> sendMessageMultiple(@Field( "email" ) String email
            , @Field( "access_token" ) String access_token
            , @Field( "action" ) String action
            , @Field("message") String message
            , @FieldMap Map<String, String> params
            , @Field( "mobile" ) String mobile
            , @Field( "platform" ) String platform);

    /**
     * normalize and usePair are boxed Integers, so null leaves the key out while 1 is sent as "1".
     * The reply's payload is typed as Object, which Gson fills with maps, lists, strings, numbers
     * and booleans.
     */
    @FormUrlEncoded
    @POST("api/events/api.php")
    Observable<ApiResponse<Object>> updateEvent(@Field( "email" ) String email
            , @Field( "access_token" ) String access_token
            , @Field( "action" ) String action
            , @Field( "event_id" ) String eventId
            , @Field( "event_type" ) String eventType
            , @FieldMap Map<String, String> params
            , @Field( "normalize" ) Integer normalize
            , @Field( "use_pair" ) Integer usePair
            , @Field( "mobile" ) String mobile
            , @Field( "platform" ) String platform);
}
