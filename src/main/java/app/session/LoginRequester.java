/*
 * Sends a login request through the shared Volley queue and turns the server's JSON reply into
 * saved account state and a callback. login records the caller's listener, mobile, password and
 * action on the singleton, then queues a ParamsStringRequest whose success and error both come
 * back to this object. onResponse branches on statuscode, saves the many profile, feature and KYC
 * fields plus notices through LoginStore, sets Session.notices and reports to the listener;
 * onErrorResponse maps HTTP failures to AppConstants messages. All of this state lives in fields
 * on one shared instance, so each reply is handled with whatever the latest login call stored.
 */
package app.session;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ResultListener;
import config.AppConstants;
import model.Notice;
import network.ParamsStringRequest;
import network.RequestQueueProvider;
import prefs.LoginStore;
import state.Session;

/**
 * Acts as both the Volley response listener and the error listener, so the request built in login
 * calls back into this same instance; no per-request object carries the caller's data.
 */
public class LoginRequester implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Used as the tag for every Log.e call here, and those calls only run when
     * AppConstants.LOG_ENABLED is true.
     */
    public static final String TAG = "LoginRequester";
    /**
     * Set by each login call and read by both callbacks, which report every outcome through it.
     */
    public ResultListener listener;
    /**
     * Fetched once in the constructor, so every request from this class goes onto the same queue
     * from RequestQueueProvider.
     */
    public RequestQueue requestQueue;
    /**
     * Created lazily by getInstance; because it is static, it keeps the Context from the first
     * call for the life of the process.
     */
    public static LoginRequester instance;
    /**
     * Assigned only in getInstance, never by the public constructor, yet onResponse needs it for
     * saveLogin and saveNotices.
     */
    public static LoginStore store;
    public Context context;
    /**
     * Holds the last request's URL plus its parameter names, without values; both callbacks put it
     * at the front of the text passed to o9.g_2.a().d. It reads "blank" until login runs.
     */
    public String requestInfo = "blank";
    /**
     * Rebuilt on every reply and then shared by reference with Session.notices.
     */
    public List<Notice> notices;
    /**
     * action starts as "logout" and login overwrites it with "login" or "logout"; it is the state
     * saved on a SUCCESS reply. mobile and password are saved as the caller gave them, not taken
     * from the reply.
     */
    public String action = "logout", mobile, password;
    /**
     * Copied from login's argument; within this class it is only used to choose action.
     */
    public boolean loggingIn = false;

    /**
     * Only fetches the queue; the LoginStore is created by getInstance, not here.
     */
    public LoginRequester(Context context) {
        this.context = context;
        // The queue reference obtained here is reused by every later login call on this instance.
        requestQueue = RequestQueueProvider.getInstance(context).getRequestQueue();
    }

    /**
     * Returns the one shared instance; the context matters only on the first call, and later
     * contexts are ignored.
     */
    public static LoginRequester getInstance(Context context) {
        if (instance == null) {
            instance = new LoginRequester(context);
            store = new LoginStore(context);
        }
        return instance;
    }

    /**
     * Maps a failed request to an ("ERROR", message) callback. When a response with a body exists,
     * status 404, 500, 503 and 504 each get their own AppConstants message and any other code gets
     * the default. When there is no response or no body, as with a timeout or lost connection, the
     * default message is used. Whichever branch runs, the error is passed on at the end.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A status code is read only when both the response and its body are present; a
            // response with null data falls to the default message, the same as a missing
            // response.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                int statusCode = error.networkResponse.statusCode;
                if (statusCode == 404) {
                    // The message is chosen by status code alone; the body must be present, but
                    // its content is never read.
                    listener.onResult("ERROR", AppConstants.ERROR_404_MESSAGE);
                } else if (statusCode == 500) {
                    listener.onResult("ERROR", AppConstants.ERROR_500_MESSAGE);
                } else if (statusCode == 503)
                    listener.onResult("ERROR", AppConstants.ERROR_503_MESSAGE);
                else if (statusCode == 504)
                    listener.onResult("ERROR", AppConstants.ERROR_504_MESSAGE);
                else {
                    // Covers every other code that came with a body, for example 401, 403 or 502.
                    listener.onResult("ERROR", AppConstants.ERROR_DEFAULT_MESSAGE);
                }
                // Only the branch that had a response logs; errors without one reach the listener
                // without a log line.
                if (AppConstants.LOG_ENABLED)
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
            } else
                listener.onResult("ERROR", AppConstants.ERROR_DEFAULT_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onResult("ERROR", AppConstants.ERROR_DEFAULT_MESSAGE);
        }
        // Runs after the listener has been told, for every error. It builds an exception whose
        // message is requestInfo followed by error.toString(), that is, the URL and parameter
        // names and then the Volley error class and message.
        o9.g_2.a().d(new Exception(requestInfo + " " + error.toString()));

    }

    /**
     * Branches on the reply's statuscode. SUCCESS and LOGINOTP parse and store the full profile,
     * FAILED passes the server's status text through, and any other code is reported as ERROR with
     * that text. A missing key or malformed JSON throws into the catch, which reports a generic
     * ERROR instead.
     */
    @Override
    public void onResponse(String response) {
        String statuscode = "";
        try {
            // Reset before any check, so even an empty or failed reply leaves notices as a new
            // empty list rather than the previous reply's list.
            notices = new ArrayList<Notice>();
            // The literal bodies "null", "" and "[]" count as no reply and give ("ELSE", "Server
            // not Responding!") without parsing. A non-empty JSON array instead fails in the
            // JSONObject constructor and takes the catch.
            if (response.equals("null") || response.equals("") || response.equals("[]"))
                listener.onResult("ELSE", "Server not Responding!");
            else {
                // Throws JSONException for anything that is not a JSON object, and that lands in
                // the catch.
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when a key is absent, so statuscode and status are required in
                // every reply, FAILED ones included. For example, statuscode "FAILED" with status
                // "Invalid password" gives the listener ("FAILED", "Invalid password").
                statuscode = jsonObject.getString("statuscode");
                String status = jsonObject.getString("status");
                // SUCCESS path: every key read below is required. saveLogin runs only after all
                // the reads, so a single missing key aborts the branch before anything is saved.
                if (statuscode.equals("SUCCESS")) {
                    // org.json's getString turns non-string values into text, so a numeric balance
                    // of 150.5 arrives as "150.5" and a JSON null arrives as "null". The store
                    // receives these strings unchanged.
                    String balance = jsonObject.getString("balance");
                    String dmrbalance = jsonObject.getString("dmrbalance");
                    String lastlogin = jsonObject.getString("lastlogin");
                    String lastactivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showad = jsonObject.getString("showad");
                    String addunitid = jsonObject.getString("addunitid");
                    String enablemobile = jsonObject.getString("enablemobile");
                    String enabledth = jsonObject.getString("enabledth");
                    String enabledatacard = jsonObject.getString("enabledatacard");
                    String enablepostpaid = jsonObject.getString("enablepostpaid");
                    String enableelectricity = jsonObject.getString("enableelectricity");
                    String enablegas = jsonObject.getString("enablegas");
                    String enablebroadband = jsonObject.getString("enablebroadband");
                    String enableinsurance = jsonObject.getString("enableinsurance");
                    String enablemoneytransferimps = jsonObject.getString("enablemoneytransferimps");
                    String enabledthconnection = jsonObject.getString("enabledthconnection");
                    String enablebusbooking = jsonObject.getString("enablebusbooking");
                    String enablelandline = jsonObject.getString("enablelandline");
                    String enablewaterbill = jsonObject.getString("enablewaterbill");
                    String enableutilities = jsonObject.getString("enableutilities");
                    String enabletrain = jsonObject.getString("enabletrain");
                    String enabletrafficchallan = jsonObject.getString("enabletrafficchallan");
                    String enablefastag = jsonObject.getString("enablefastag");
                    String enablewalletrecharge = jsonObject.getString("enablewalletrecharge");
                    String enablegiftingsolutions = jsonObject.getString("enablegiftingsolutions");
                    String enabledmrnepal = jsonObject.getString("enabledmrnepal");
                    String firstname = jsonObject.getString("firstname");
                    String lastname = jsonObject.getString("lastname");
                    String outletname = jsonObject.getString("outletname");
                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");
                    String allowaddbalance = jsonObject.getString("allowaddbalance");
                    String allowreversebalance = jsonObject.getString("allowreversebalance");
                    String allowrequestpayment = jsonObject.getString("allowrequestpayment");
                    String allowupdatepaymentrequests = jsonObject.getString("allowupdatepaymentrequests");
                    // Decides below whether this SUCCESS reply is saved. It is compared as text,
                    // so only the exact lowercase "false" qualifies; "False" or "0" does not.
                    String otpstatus = jsonObject.getString("otpstatus");
                    // Saved as received on SUCCESS, whereas the LOGINOTP branch stores "0" in this
                    // slot.
                    String apiToken = jsonObject.getString("apiToken");
                    String showbackground = jsonObject.getString("showbackground");
                    String backgroundimagepath = jsonObject.getString("backgroundimagepath");
                    String enableclareimps = jsonObject.getString("enableclareimps");
                    String separatedmrbalance = jsonObject.getString("separatedmrbalance");
                    String iconpath = jsonObject.getString("iconpath");
                    String enablemembers = jsonObject.getString("enablemembers");
                    // The root-level aadhaarnumber, pancard and file-path values are kept apart
                    // from the same-named keys inside the kyc object, and both sets go to
                    // saveLogin as separate arguments.
                    String aadhaarNumber = jsonObject.getString("aadhaarnumber");
                    String pancard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    String isaadharverified = jsonObject.getString("isaadharverified");
                    String ispancardverified = jsonObject.getString("ispancardverified");
                    String isgstinverified = jsonObject.getString("isgstinverified");
                    String aadhaarFilePath = jsonObject.getString("aadhaarfilepath");
                    String pancardFilePath = jsonObject.getString("pancardfilepath");
                    String validateAadharAndPan = jsonObject.getString("validateaadharandpan");
                    // Never read from the reply, so saveLogin always receives an empty string in
                    // this position.
                    String paytmQrGenerationPartnerId = "";
                    String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enableTranservedmr = jsonObject.getString("enabletranservedmr");
                    String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");
                    String enableekoimps = jsonObject.getString("enableekoimps");
                    String allowcreatevendor = jsonObject.getString("allowcreatevendor");
                    String allowcreatedealer = jsonObject.getString("allowcreatedealer");
                    String allowcreatemdealer = jsonObject.getString("allowcreatemdealer");
                    String allowcreatesdealer = jsonObject.getString("allowcreatesdealer");
                    // Target and total figures stay as the server's text, such as "0" or
                    // "1250.00"; no numeric parsing happens here.
                    String saletarget = jsonObject.getString("saletarget");
                    String totalsales = jsonObject.getString("totalsales");
                    String remainingtarget = jsonObject.getString("remainingtarget");
                    String totalsuccess = jsonObject.getString("totalsuccess");
                    String totalfailed = jsonObject.getString("totalfailed");
                    String totalpending = jsonObject.getString("totalpending");
                    String totalrefund = jsonObject.getString("totalrefund");
                    String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                    String enablemplan = jsonObject.getString("enablemplan");
                    String enablepg = jsonObject.getString("enablepg");
                    // The minimum and maximum amounts are also kept as text, and they are not
                    // compared with each other here.
                    String pgminamt = jsonObject.getString("pgminamt");
                    String pgmaxamt = jsonObject.getString("pgmaxamt");
                    String enablepgmain = jsonObject.getString("enablepgmain");
                    String enablepgdmr = jsonObject.getString("enablepgdmr");
                    // Read as plain strings and saved through LoginStore along with the other
                    // fields.
                    String razorpayKey = jsonObject.getString("razorpay_key");
                    String razorpayKeyDmr = jsonObject.getString("razorpay_key_dmr");
                    String enableAeps = jsonObject.getString("enableaeps");
                    String enableaepssettlement = jsonObject.getString("enableaepssettlement");
                    String enableekosettlement = jsonObject.getString("enableekosettlement");
                    String enableUpiNative = jsonObject.getString("enableupinative");
                    String enableScanToPay = jsonObject.getString("enablescantopay");
                    String showQrCode = jsonObject.getString("showqrcode");
                    String pgUpiNativeMinAmt = jsonObject.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = jsonObject.getString("pgupinativemaxamt");
                    String enableLoan = jsonObject.getString("enableloan");
                    String enableCableTv = jsonObject.getString("enablecabletv");
                    String enableClubsAndAssociations = jsonObject.getString("enableclubsandassociations");
                    String enableCreditCard = jsonObject.getString("enablecreditcard");
                    String enableEducationFees = jsonObject.getString("enableeducationfees");
                    String enableHealthInsurance = jsonObject.getString("enablehealthinsurance");
                    String enableHospital = jsonObject.getString("enablehospital");
                    String enableHousingSociety = jsonObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jsonObject.getString("enablelifeinsurance");
                    String enableLpgGas = jsonObject.getString("enablelpggas");
                    String enableMunicipalServices = jsonObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jsonObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jsonObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jsonObject.getString("enablesubscriptionfees");
                    // These seven start as empty strings and are replaced only when a non-null kyc
                    // object is present. An absent or null kyc leaves them empty in the store.
                    String aadhaarnumber = "";
                    String pancardnumber = "";
                    String aadhaarFileName = "";
                    String aadhaarFile2Name = "";
                    String pancardFileName = "";
                    String profilePicturePath = "";
                    String shopPicturePath = "";

                    // These three are required at the root even when the nested kyc object is
                    // missing.
                    String enablekyc = jsonObject.getString("enablekyc");
                    String kycstatus = jsonObject.getString("kycstatus");
                    String kycremark = jsonObject.getString("kycremark");
                    // has guards against a missing key, and the "null" comparison catches a JSON
                    // null, because getString turns JSON null into the text "null". A present kyc
                    // object must then contain all seven of its keys.
                    if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                        JSONObject kyc = jsonObject.getJSONObject("kyc");
                        aadhaarnumber = kyc.getString("aadhaarnumber");
                        pancardnumber = kyc.getString("pancard");
                        aadhaarFileName = kyc.getString("aadhaarfilepath");
                        aadhaarFile2Name = kyc.getString("aadhaarfile2path");
                        pancardFileName = kyc.getString("pancardfilepath");
                        profilePicturePath = kyc.getString("profilepicturepath");
                        shopPicturePath = kyc.getString("shoppicturepath");
                    }

                    // notices must be present as an array. Each element needs message and type,
                    // and one bad element aborts the whole reply.
                    JSONArray jsonArray = jsonObject.getJSONArray("notices");
                    // An empty array runs zero times, which leaves notices empty but still saved.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Notice notice = new Notice();
                        notice.setMessage(object.getString("message"));
                        notice.setType(object.getString("type"));
                        notices.add(notice);
                    }

                    // Defaults used when lastrecharge is JSON null: empty provider, number and
                    // status, amount "0.0", and timestamp as the text "null".
                    String lastrechargeprovidername = "", lastrechargemobileno = "", lastrechargeamount = "0.0", lastrechargetimestamp = "null";
                    String lastrechargestatus = "";
                    // Unlike kyc, this has no has check, so a reply without a lastrecharge key
                    // throws and is reported as ERROR.
                    if (!jsonObject.getString("lastrecharge").equals("null")) {
                        JSONObject lastrecharge = jsonObject.getJSONObject("lastrecharge");
                        lastrechargeprovidername = lastrecharge.getString("providername");
                        lastrechargemobileno = lastrecharge.getString("mn");
                        // The amount text replaces the "0.0" default only when a recharge object
                        // is present; for example, a recharge of 199 stores "199".
                        lastrechargeamount = lastrecharge.getString("amt");
                        lastrechargetimestamp = lastrecharge.getString("timestamp");
                        lastrechargestatus = lastrecharge.getString("status");
                    }
                    // On SUCCESS, saving and the listener call happen only when otpstatus is
                    // exactly "false". "true" or any other text ends the branch with nothing
                    // stored and no callback.
                    if (otpstatus.equals("false")) {
                        // The argument list is positional, and its order must match
                        // LoginStore.saveLogin exactly; every value is a String, so two swapped
                        // arguments still compile. "hi" is passed as a fixed literal in the same
                        // slot in both branches.
                        store.saveLogin(context, action,
                                mobile, password, balance,
                                lastlogin, lastactivity,
                                email, showad, addunitid, apiToken, "hi", firstname, lastname,
                                outletname, enablemobile, enablepostpaid,
                                enabledth, enabledatacard, enableelectricity,
                                enablegas, enablebroadband, enableinsurance,
                                enablemoneytransferimps, enabledthconnection,
                                enablebusbooking, enablelandline, enablewaterbill,
                                enableutilities, enabletrain, enabletrafficchallan, enablefastag, enablewalletrecharge, enablegiftingsolutions,
                                enabledmrnepal, dob,
                                role, lastrechargeprovidername,
                                lastrechargemobileno, lastrechargeamount,
                                lastrechargetimestamp, lastrechargestatus,
                                allowaddbalance, allowreversebalance,
                                allowrequestpayment, allowupdatepaymentrequests, showbackground,
                                backgroundimagepath, enableclareimps, separatedmrbalance, dmrbalance, iconpath,
                                enablemembers, aadhaarNumber, pancard, gstin, isaadharverified,
                                ispancardverified, isgstinverified, aadhaarFilePath, pancardFilePath, validateAadharAndPan,
                                paytmQrGenerationPartnerId, showCustomerMobileInElectricity, enableTranservedmr, downlinemasterdistpackage,
                                downlinedistributorpackage, downlineretailerpackage, allowcreatevendor, allowcreatedealer, allowcreatemdealer, allowcreatesdealer, enableinstantpaydmr, enableekoimps,
                                aadhaarnumber, pancardnumber, aadhaarFileName, aadhaarFile2Name, pancardFileName, profilePicturePath, shopPicturePath, enablekyc,
                                kycstatus, kycremark, enablemplan, saletarget, totalsales, remainingtarget,
                                totalsuccess, totalfailed, totalpending, totalrefund, pgminamt, pgmaxamt, enablepg, enableAeps,
                                enableaepssettlement, enableekosettlement, enablepgmain, enablepgdmr, razorpayKey, razorpayKeyDmr, enableUpiNative, enableScanToPay,
                                showQrCode, pgUpiNativeMinAmt, pgUpiNativeMaxAmt, enableLoan, enableCableTv, enableClubsAndAssociations, enableCreditCard, enableEducationFees,
                                enableHealthInsurance, enableHospital, enableHousingSociety, enableLifeInsurance, enableLpgGas, enableMunicipalServices, enableMunicipalTaxes,
                                enableMutualFund, enableSubscriptionFees);

                        // After this line, Session.notices and this class's notices field refer to
                        // the same list object.
                        Session.notices = notices;
                        // Runs after saveLogin, so if this call throws, the login fields are
                        // already stored and the catch reports ERROR.
                        store.saveNotices(notices);
                        // Called only after both saves, so the listener runs with the stored state
                        // already in place; status is the server's message text.
                        listener.onResult(statuscode, status);
                    }
                } else if (statuscode.equals("LOGINOTP")) {
                    // The LOGINOTP path reads the same keys as SUCCESS except apiToken, which is
                    // never read here, so such a reply may omit it; every other key is still
                    // required.
                    String balance = jsonObject.getString("balance");
                    String dmrbalance = jsonObject.getString("dmrbalance");
                    String lastlogin = jsonObject.getString("lastlogin");
                    String lastactivity = jsonObject.getString("lastactivity");
                    String email = jsonObject.getString("email");
                    String showad = jsonObject.getString("showad");
                    String addunitid = jsonObject.getString("addunitid");
                    String enablemobile = jsonObject.getString("enablemobile");
                    String enabledth = jsonObject.getString("enabledth");
                    String enabledatacard = jsonObject.getString("enabledatacard");
                    String enablepostpaid = jsonObject.getString("enablepostpaid");
                    String enableelectricity = jsonObject.getString("enableelectricity");
                    String enablegas = jsonObject.getString("enablegas");
                    String enablebroadband = jsonObject.getString("enablebroadband");
                    String enableinsurance = jsonObject.getString("enableinsurance");
                    String enablemoneytransferimps = jsonObject.getString("enablemoneytransferimps");
                    String enabledthconnection = jsonObject.getString("enabledthconnection");
                    String enablebusbooking = jsonObject.getString("enablebusbooking");
                    String enablelandline = jsonObject.getString("enablelandline");
                    String enablewaterbill = jsonObject.getString("enablewaterbill");
                    String enableutilities = jsonObject.getString("enableutilities");
                    String enabletrain = jsonObject.getString("enabletrain");
                    String enabletrafficchallan = jsonObject.getString("enabletrafficchallan");
                    String enablefastag = jsonObject.getString("enablefastag");
                    String enablewalletrecharge = jsonObject.getString("enablewalletrecharge");
                    String enablegiftingsolutions = jsonObject.getString("enablegiftingsolutions");
                    String enabledmrnepal = jsonObject.getString("enabledmrnepal");
                    String firstname = jsonObject.getString("firstname");
                    String lastname = jsonObject.getString("lastname");
                    String outletname = jsonObject.getString("outletname");
                    String dob = jsonObject.getString("dob");
                    String role = jsonObject.getString("role");
                    String allowaddbalance = jsonObject.getString("allowaddbalance");
                    String allowreversebalance = jsonObject.getString("allowreversebalance");
                    String allowrequestpayment = jsonObject.getString("allowrequestpayment");
                    String allowupdatepaymentrequests = jsonObject.getString("allowupdatepaymentrequests");
                    // The check at the end of this branch is the reverse of SUCCESS: only
                    // otpstatus "true" leads to saving.
                    String otpstatus = jsonObject.getString("otpstatus");
                    String showbackground = jsonObject.getString("showbackground");
                    String backgroundimagepath = jsonObject.getString("backgroundimagepath");
                    String enableclareimps = jsonObject.getString("enableclareimps");
                    String separatedmrbalance = jsonObject.getString("separatedmrbalance");
                    String iconpath = jsonObject.getString("iconpath");
                    String enablemembers = jsonObject.getString("enablemembers");
                    String aadhaarNumber = jsonObject.getString("aadhaarnumber");
                    String pancard = jsonObject.getString("pancard");
                    String gstin = jsonObject.getString("gstin");
                    String isaadharverified = jsonObject.getString("isaadharverified");
                    String ispancardverified = jsonObject.getString("ispancardverified");
                    String isgstinverified = jsonObject.getString("isgstinverified");
                    String aadhaarFilePath = jsonObject.getString("aadhaarfilepath");
                    String pancardFilePath = jsonObject.getString("pancardfilepath");
                    String validateAadharAndPan = jsonObject.getString("validateaadharandpan");
                    // As in the SUCCESS branch, this stays an empty string.
                    String paytmQrGenerationPartnerId = "";
                    String showCustomerMobileInElectricity = jsonObject.getString("showcustomermobileinelectricity");
                    String enableTranservedmr = jsonObject.getString("enabletranservedmr");
                    String downlinemasterdistpackage = jsonObject.getString("downlinemasterdistpackage");
                    String downlinedistributorpackage = jsonObject.getString("downlinedistributorpackage");
                    String downlineretailerpackage = jsonObject.getString("downlineretailerpackage");
                    String enableekoimps = jsonObject.getString("enableekoimps");
                    String allowcreatevendor = jsonObject.getString("allowcreatevendor");
                    String allowcreatedealer = jsonObject.getString("allowcreatedealer");
                    String allowcreatemdealer = jsonObject.getString("allowcreatemdealer");
                    String allowcreatesdealer = jsonObject.getString("allowcreatesdealer");
                    String saletarget = jsonObject.getString("saletarget");
                    String totalsales = jsonObject.getString("totalsales");
                    String remainingtarget = jsonObject.getString("remainingtarget");
                    String totalsuccess = jsonObject.getString("totalsuccess");
                    String totalfailed = jsonObject.getString("totalfailed");
                    String totalpending = jsonObject.getString("totalpending");
                    String totalrefund = jsonObject.getString("totalrefund");
                    String enableinstantpaydmr = jsonObject.getString("enableinstantpaydmr");
                    String enablemplan = jsonObject.getString("enablemplan");
                    String enablepg = jsonObject.getString("enablepg");
                    String pgminamt = jsonObject.getString("pgminamt");
                    String pgmaxamt = jsonObject.getString("pgmaxamt");
                    String enablepgmain = jsonObject.getString("enablepgmain");
                    String enablepgdmr = jsonObject.getString("enablepgdmr");
                    String razorpayKey = jsonObject.getString("razorpay_key");
                    String razorpayKeyDmr = jsonObject.getString("razorpay_key_dmr");
                    String enableAeps = jsonObject.getString("enableaeps");
                    String enableaepssettlement = jsonObject.getString("enableaepssettlement");
                    String enableekosettlement = jsonObject.getString("enableekosettlement");
                    String enableUpiNative = jsonObject.getString("enableupinative");
                    String enableScanToPay = jsonObject.getString("enablescantopay");
                    String showQrCode = jsonObject.getString("showqrcode");
                    String pgUpiNativeMinAmt = jsonObject.getString("pgupinativeminamt");
                    String pgUpiNativeMaxAmt = jsonObject.getString("pgupinativemaxamt");
                    String enableLoan = jsonObject.getString("enableloan");
                    String enableCableTv = jsonObject.getString("enablecabletv");
                    String enableClubsAndAssociations = jsonObject.getString("enableclubsandassociations");
                    String enableCreditCard = jsonObject.getString("enablecreditcard");
                    String enableEducationFees = jsonObject.getString("enableeducationfees");
                    String enableHealthInsurance = jsonObject.getString("enablehealthinsurance");
                    String enableHospital = jsonObject.getString("enablehospital");
                    String enableHousingSociety = jsonObject.getString("enablehousingsociety");
                    String enableLifeInsurance = jsonObject.getString("enablelifeinsurance");
                    String enableLpgGas = jsonObject.getString("enablelpggas");
                    String enableMunicipalServices = jsonObject.getString("enablemunicipalservices");
                    String enableMunicipalTaxes = jsonObject.getString("enablemunicipaltaxes");
                    String enableMutualFund = jsonObject.getString("enablemutualfund");
                    String enableSubscriptionFees = jsonObject.getString("enablesubscriptionfees");
                    String aadhaarnumber = "";
                    String pancardnumber = "";
                    String aadhaarFileName = "";
                    String aadhaarFile2Name = "";
                    String pancardFileName = "";
                    String profilePicturePath = "";
                    String shopPicturePath = "";

                    String enablekyc = jsonObject.getString("enablekyc");
                    String kycstatus = jsonObject.getString("kycstatus");
                    String kycremark = jsonObject.getString("kycremark");
                    if (jsonObject.has("kyc") && !jsonObject.getString("kyc").equals("null")) {
                        JSONObject kyc = jsonObject.getJSONObject("kyc");
                        aadhaarnumber = kyc.getString("aadhaarnumber");
                        pancardnumber = kyc.getString("pancard");
                        aadhaarFileName = kyc.getString("aadhaarfilepath");
                        aadhaarFile2Name = kyc.getString("aadhaarfile2path");
                        pancardFileName = kyc.getString("pancardfilepath");
                        profilePicturePath = kyc.getString("profilepicturepath");
                        shopPicturePath = kyc.getString("shoppicturepath");
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("notices");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Notice notice = new Notice();
                        notice.setMessage(object.getString("message"));
                        notice.setType(object.getString("type"));
                        notices.add(notice);
                    }

                    // The same defaults as in SUCCESS apply when lastrecharge is JSON null, and
                    // the key itself is again required.
                    String lastrechargeprovidername = "", lastrechargemobileno = "", lastrechargeamount = "0.0", lastrechargetimestamp = "null";
                    String lastrechargestatus = "";
                    if (!jsonObject.getString("lastrecharge").equals("null")) {
                        JSONObject lastrecharge = jsonObject.getJSONObject("lastrecharge");
                        lastrechargeprovidername = lastrecharge.getString("providername");
                        lastrechargemobileno = lastrecharge.getString("mn");
                        lastrechargeamount = lastrecharge.getString("amt");
                        lastrechargetimestamp = lastrecharge.getString("timestamp");
                        lastrechargestatus = lastrecharge.getString("status");
                    }
                    // Only otpstatus exactly "true" stores and reports; any other value leaves the
                    // branch without saving or calling the listener. The action field is ignored
                    // here, so even a login call with loggingIn true is saved as logged out.
                    if (otpstatus.equals("true")) {
                        // Stored as logged out and with "0" as API token
                        store.saveLogin(context, "logout",
                                mobile, password, balance,
                                lastlogin, lastactivity,
                                email, showad, addunitid, "0", "hi", firstname, lastname,
                                outletname, enablemobile, enablepostpaid,
                                enabledth, enabledatacard, enableelectricity,
                                enablegas, enablebroadband, enableinsurance,
                                enablemoneytransferimps, enabledthconnection,
                                enablebusbooking, enablelandline, enablewaterbill,
                                enableutilities, enabletrain, enabletrafficchallan, enablefastag, enablewalletrecharge, enablegiftingsolutions,
                                enabledmrnepal, dob,
                                role, lastrechargeprovidername,
                                lastrechargemobileno, lastrechargeamount,
                                lastrechargetimestamp, lastrechargestatus,
                                allowaddbalance, allowreversebalance,
                                allowrequestpayment, allowupdatepaymentrequests, showbackground,
                                backgroundimagepath, enableclareimps, separatedmrbalance, dmrbalance, iconpath,
                                enablemembers, aadhaarNumber, pancard, gstin, isaadharverified,
                                ispancardverified, isgstinverified, aadhaarFilePath, pancardFilePath, validateAadharAndPan,
                                paytmQrGenerationPartnerId, showCustomerMobileInElectricity, enableTranservedmr, downlinemasterdistpackage,
                                downlinedistributorpackage, downlineretailerpackage, allowcreatevendor, allowcreatedealer, allowcreatemdealer, allowcreatesdealer, enableinstantpaydmr, enableekoimps,
                                aadhaarnumber, pancardnumber, aadhaarFileName, aadhaarFile2Name, pancardFileName, profilePicturePath, shopPicturePath, enablekyc,
                                kycstatus, kycremark, enablemplan, saletarget, totalsales, remainingtarget,
                                totalsuccess, totalfailed, totalpending, totalrefund, pgminamt, pgmaxamt, enablepg, enableAeps,
                                enableaepssettlement, enableekosettlement, enablepgmain, enablepgdmr, razorpayKey, razorpayKeyDmr, enableUpiNative, enableScanToPay,
                                showQrCode, pgUpiNativeMinAmt, pgUpiNativeMaxAmt, enableLoan, enableCableTv, enableClubsAndAssociations, enableCreditCard, enableEducationFees,
                                enableHealthInsurance, enableHospital, enableHousingSociety, enableLifeInsurance, enableLpgGas, enableMunicipalServices, enableMunicipalTaxes,
                                enableMutualFund, enableSubscriptionFees);
                        // Notices are saved as in SUCCESS, and the listener then receives
                        // statuscode "LOGINOTP", which lets the caller tell this outcome apart
                        // from SUCCESS.
                        Session.notices = notices;
                        store.saveNotices(notices);
                        listener.onResult(statuscode, status);
                    }
                } else if (statuscode.equals("FAILED")) {
                    // FAILED skips all field reads and storage and needs only the two keys read
                    // above; any statuscode other than SUCCESS, LOGINOTP or FAILED is reported as
                    // "ERROR" with the server's status text.
                    listener.onResult(statuscode, status);
                } else
                    listener.onResult("ERROR", status);
            }
        } catch (Exception e) {
            // Any JSONException from a missing or mistyped key, and any other exception raised in
            // the try, ends here with a generic ERROR message. Because the saves come after all
            // the reads, a parse error leaves the store untouched.
            listener.onResult("ERROR", "Something wrong happening!!!");
            // Attaches only the exception class name, not the reply body; for example, requestInfo
            // followed by org.json.JSONException.
            o9.g_2.a().d(new Exception(requestInfo + " " + e.getClass().getName()));
            if (AppConstants.LOG_ENABLED)
                Log.e(TAG, e.toString());
        }

        // Logged after every reply, whichever branch ran; the body itself is not logged here.
        if (AppConstants.LOG_ENABLED)
            Log.e(TAG, "Response  :: received");
    }

    /**
     * Stores the caller's listener and credentials on the shared instance before queuing, because
     * the callbacks read them from fields rather than from the request. A second call made before
     * the first reply arrives makes both replies use the second call's values.
     */
    public void login(ResultListener listener, String mobile, String password, boolean loggingIn, String url, Map<String, String> map) {
        // Changes the caller's map: the extra parameter is added before the request is built, so
        // the map object the caller passed in now carries it too.
        map.put(AppConstants.EXTRA_PARAM_KEY, AppConstants.EXTRA_PARAM_VALUE);
        this.listener = listener;
        this.mobile = mobile;
        this.password = password;
        this.loggingIn = loggingIn;
        // loggingIn true gives "login" and false gives "logout"; this is the value the SUCCESS
        // branch saves.
        this.action = loggingIn ? "login" : "logout";
        // Passing this as both listener and error listener sends every result back to onResponse
        // or onErrorResponse.
        Request<String> login_request = new ParamsStringRequest(url, map, this, this);
        if (AppConstants.LOG_ENABLED)
            Log.e(TAG, url + map.keySet().toString());
        // Keeps only the key set, for example the URL followed by the bracketed list of parameter
        // names, so parameter values appear in neither the log nor the error text.
        requestInfo = url + map.keySet().toString();

        // The initial timeout is 300000 ms, five minutes per attempt, with Volley's default retry
        // count and backoff multiplier.
        login_request.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queuing returns at once; the outcome arrives later through one of the two callbacks.
        requestQueue.add(login_request);
    }
}
