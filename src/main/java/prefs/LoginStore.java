/*
 * Persists an account as strings in the app's default SharedPreferences, stores its notices as one
 * JSON text, and reads any key back. saveLogin writes each of its 120 string arguments under a key
 * spelled like its parameter, all in one edit. saveNotices builds a JSON array and writes it under
 * "notices" in a separate edit. Neither method clears the file, so a key not written again keeps
 * its older value, and the two saves can run in either order without touching each other's keys.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Notice;

// Keeps the signed-in account in the app's SharedPreferences, each value under its name
public class LoginStore {

    /**
     * The framework hands out one instance per file, so every LoginStore, and the test reading the
     * default preferences, share the same in-memory values.
     */
    private final SharedPreferences preferences;

    /**
     * Default preferences are named after the package, so an activity or the application context
     * opens the same file.
     */
    public LoginStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Every argument is a String, so two swapped arguments still compile and silently store values
     * under each other's keys; callers must pass them in exactly the declared order. A null
     * argument removes that key, because putString with null acts as remove. Values are stored
     * verbatim with no parsing: the test reads balance back as the text "1520.75" and
     * lastrechargeamount as "0.0", which does not equal "0".
     */
    public void saveLogin(Context context, String action, String mobile, String password, String balance, String lastlogin, String lastactivity,
                          String email, String showad, String addunitid, String apiToken, String language, String firstname,
                          String lastname, String outletname, String enablemobile, String enablepostpaid, String enabledth,
                          String enabledatacard, String enableelectricity, String enablegas, String enablebroadband, String enableinsurance,
                          String enablemoneytransferimps, String enabledthconnection, String enablebusbooking, String enablelandline,
                          String enablewaterbill, String enableutilities, String enabletrain, String enabletrafficchallan,
                          String enablefastag, String enablewalletrecharge, String enablegiftingsolutions, String enabledmrnepal,
                          String dob, String role, String lastrechargeprovidername, String lastrechargemobileno, String lastrechargeamount,
                          String lastrechargetimestamp, String lastrechargestatus, String allowaddbalance, String allowreversebalance,
                          String allowrequestpayment, String allowupdatepaymentrequests, String showbackground, String backgroundimagepath,
                          String enableclareimps, String separatedmrbalance, String dmrbalance, String iconpath, String enablemembers,
                          String aadhaarNumber, String pancard, String gstin, String isaadharverified, String ispancardverified,
                          String isgstinverified, String aadhaarFilePath, String pancardFilePath, String validateAadharAndPan,
                          String paytmQrGenerationPartnerId, String showCustomerMobileInElectricity, String enableTranservedmr,
                          String downlinemasterdistpackage, String downlinedistributorpackage, String downlineretailerpackage,
                          String allowcreatevendor, String allowcreatedealer, String allowcreatemdealer, String allowcreatesdealer,
                          String enableinstantpaydmr, String enableekoimps, String aadhaarnumber, String pancardnumber,
                          String aadhaarFileName, String aadhaarFile2Name, String pancardFileName, String profilePicturePath,
                          String shopPicturePath, String enablekyc, String kycstatus, String kycremark, String enablemplan,
                          String saletarget, String totalsales, String remainingtarget, String totalsuccess, String totalfailed,
                          String totalpending, String totalrefund, String pgminamt, String pgmaxamt, String enablepg, String enableAeps,
                          String enableaepssettlement, String enableekosettlement, String enablepgmain, String enablepgdmr,
                          String razorpayKey, String razorpayKeyDmr, String enableUpiNative, String enableScanToPay, String showQrCode,
                          String pgUpiNativeMinAmt, String pgUpiNativeMaxAmt, String enableLoan, String enableCableTv,
                          String enableClubsAndAssociations, String enableCreditCard, String enableEducationFees, String enableHealthInsurance,
                          String enableHospital, String enableHousingSociety, String enableLifeInsurance, String enableLpgGas,
                          String enableMunicipalServices, String enableMunicipalTaxes, String enableMutualFund, String enableSubscriptionFees) {
        // One editor collects all the puts, and readers see none of them until apply below, then
        // all at once.
        SharedPreferences.Editor editor = preferences.edit();
        // Holds whatever text the caller passes. The test expects "login" after a SUCCESS answer,
        // and "logout" after a LOGINOTP answer, where the account is saved anyway.
        editor.putString("action", action);
        editor.putString("mobile", mobile);
        editor.putString("password", password);
        editor.putString("balance", balance);
        editor.putString("lastlogin", lastlogin);
        editor.putString("lastactivity", lastactivity);
        editor.putString("email", email);
        editor.putString("showad", showad);
        editor.putString("addunitid", addunitid);
        // LoginActivity.logout posts the values read under the key names "mobile" and "apiToken".
        // The test expects "0" here after an OTP login.
        editor.putString("apiToken", apiToken);
        editor.putString("language", language);
        editor.putString("firstname", firstname);
        editor.putString("lastname", lastname);
        editor.putString("outletname", outletname);
        // The enable, allow and show values are text, not booleans: nothing here converts them, so
        // a reader must compare against exactly the text the caller stored.
        editor.putString("enablemobile", enablemobile);
        editor.putString("enablepostpaid", enablepostpaid);
        editor.putString("enabledth", enabledth);
        editor.putString("enabledatacard", enabledatacard);
        editor.putString("enableelectricity", enableelectricity);
        editor.putString("enablegas", enablegas);
        editor.putString("enablebroadband", enablebroadband);
        editor.putString("enableinsurance", enableinsurance);
        editor.putString("enablemoneytransferimps", enablemoneytransferimps);
        editor.putString("enabledthconnection", enabledthconnection);
        editor.putString("enablebusbooking", enablebusbooking);
        editor.putString("enablelandline", enablelandline);
        editor.putString("enablewaterbill", enablewaterbill);
        editor.putString("enableutilities", enableutilities);
        editor.putString("enabletrain", enabletrain);
        editor.putString("enabletrafficchallan", enabletrafficchallan);
        editor.putString("enablefastag", enablefastag);
        editor.putString("enablewalletrecharge", enablewalletrecharge);
        editor.putString("enablegiftingsolutions", enablegiftingsolutions);
        editor.putString("enabledmrnepal", enabledmrnepal);
        editor.putString("dob", dob);
        editor.putString("role", role);
        editor.putString("lastrechargeprovidername", lastrechargeprovidername);
        editor.putString("lastrechargemobileno", lastrechargemobileno);
        editor.putString("lastrechargeamount", lastrechargeamount);
        editor.putString("lastrechargetimestamp", lastrechargetimestamp);
        editor.putString("lastrechargestatus", lastrechargestatus);
        editor.putString("allowaddbalance", allowaddbalance);
        editor.putString("allowreversebalance", allowreversebalance);
        editor.putString("allowrequestpayment", allowrequestpayment);
        editor.putString("allowupdatepaymentrequests", allowupdatepaymentrequests);
        editor.putString("showbackground", showbackground);
        editor.putString("backgroundimagepath", backgroundimagepath);
        editor.putString("enableclareimps", enableclareimps);
        editor.putString("separatedmrbalance", separatedmrbalance);
        editor.putString("dmrbalance", dmrbalance);
        editor.putString("iconpath", iconpath);
        editor.putString("enablemembers", enablemembers);
        // Keys are case-sensitive, so "aadhaarNumber" here and "aadhaarnumber" below are two
        // separate entries, both written. Likewise, "pancard" and "pancardnumber" are different
        // keys.
        editor.putString("aadhaarNumber", aadhaarNumber);
        editor.putString("pancard", pancard);
        editor.putString("gstin", gstin);
        editor.putString("isaadharverified", isaadharverified);
        editor.putString("ispancardverified", ispancardverified);
        editor.putString("isgstinverified", isgstinverified);
        editor.putString("aadhaarFilePath", aadhaarFilePath);
        editor.putString("pancardFilePath", pancardFilePath);
        editor.putString("validateAadharAndPan", validateAadharAndPan);
        editor.putString("paytmQrGenerationPartnerId", paytmQrGenerationPartnerId);
        editor.putString("showCustomerMobileInElectricity", showCustomerMobileInElectricity);
        editor.putString("enableTranservedmr", enableTranservedmr);
        editor.putString("downlinemasterdistpackage", downlinemasterdistpackage);
        editor.putString("downlinedistributorpackage", downlinedistributorpackage);
        editor.putString("downlineretailerpackage", downlineretailerpackage);
        editor.putString("allowcreatevendor", allowcreatevendor);
        editor.putString("allowcreatedealer", allowcreatedealer);
        editor.putString("allowcreatemdealer", allowcreatemdealer);
        editor.putString("allowcreatesdealer", allowcreatesdealer);
        editor.putString("enableinstantpaydmr", enableinstantpaydmr);
        editor.putString("enableekoimps", enableekoimps);
        editor.putString("aadhaarnumber", aadhaarnumber);
        editor.putString("pancardnumber", pancardnumber);
        // An empty value is still written: the test expects "" here after an OTP login, which
        // getString below cannot tell apart from a missing key.
        editor.putString("aadhaarFileName", aadhaarFileName);
        editor.putString("aadhaarFile2Name", aadhaarFile2Name);
        editor.putString("pancardFileName", pancardFileName);
        editor.putString("profilePicturePath", profilePicturePath);
        editor.putString("shopPicturePath", shopPicturePath);
        editor.putString("enablekyc", enablekyc);
        editor.putString("kycstatus", kycstatus);
        editor.putString("kycremark", kycremark);
        editor.putString("enablemplan", enablemplan);
        // Totals and targets, like the amount limits below, stay text; a reader must parse them
        // before doing arithmetic.
        editor.putString("saletarget", saletarget);
        editor.putString("totalsales", totalsales);
        editor.putString("remainingtarget", remainingtarget);
        editor.putString("totalsuccess", totalsuccess);
        editor.putString("totalfailed", totalfailed);
        editor.putString("totalpending", totalpending);
        editor.putString("totalrefund", totalrefund);
        editor.putString("pgminamt", pgminamt);
        editor.putString("pgmaxamt", pgmaxamt);
        editor.putString("enablepg", enablepg);
        editor.putString("enableAeps", enableAeps);
        editor.putString("enableaepssettlement", enableaepssettlement);
        editor.putString("enableekosettlement", enableekosettlement);
        editor.putString("enablepgmain", enablepgmain);
        editor.putString("enablepgdmr", enablepgdmr);
        editor.putString("razorpayKey", razorpayKey);
        editor.putString("razorpayKeyDmr", razorpayKeyDmr);
        editor.putString("enableUpiNative", enableUpiNative);
        editor.putString("enableScanToPay", enableScanToPay);
        editor.putString("showQrCode", showQrCode);
        editor.putString("pgUpiNativeMinAmt", pgUpiNativeMinAmt);
        editor.putString("pgUpiNativeMaxAmt", pgUpiNativeMaxAmt);
        editor.putString("enableLoan", enableLoan);
        editor.putString("enableCableTv", enableCableTv);
        editor.putString("enableClubsAndAssociations", enableClubsAndAssociations);
        editor.putString("enableCreditCard", enableCreditCard);
        editor.putString("enableEducationFees", enableEducationFees);
        editor.putString("enableHealthInsurance", enableHealthInsurance);
        editor.putString("enableHospital", enableHospital);
        editor.putString("enableHousingSociety", enableHousingSociety);
        editor.putString("enableLifeInsurance", enableLifeInsurance);
        editor.putString("enableLpgGas", enableLpgGas);
        editor.putString("enableMunicipalServices", enableMunicipalServices);
        editor.putString("enableMunicipalTaxes", enableMunicipalTaxes);
        editor.putString("enableMutualFund", enableMutualFund);
        editor.putString("enableSubscriptionFees", enableSubscriptionFees);
        // apply updates memory at once and writes to disk in the background. It returns before the
        // write ends and reports no failure, whereas commit would block and return whether the
        // write succeeded.
        editor.apply();
    }

    /**
     * Returns "" for a missing key, so a key never saved and one saved empty give the same answer;
     * before any login, getString("apiToken") is "". A key holding a non-String value would throw
     * ClassCastException, but both save methods store only strings.
     */
    public String getString(String name) {
        return preferences.getString(name, "");
    }

    /**
     * Each notice becomes an object with "message" and "type". For two notices the stored text is
     * an array of two such objects, and an empty list stores "[]". A null list fails with
     * NullPointerException at the loop. A null message or type leaves that key out, because
     * org.json's put removes a key given null.
     */
    public void saveNotices(List<Notice> notices) {
        JSONArray array = new JSONArray();
        try {
            for (Notice notice : notices)
                array.put(new JSONObject().put("message", notice.getMessage()).put("type", notice.getType()));
        } catch (JSONException e) {
            // Rethrown unchecked so callers need no catch. Since the write comes after the loop, a
            // failure leaves the earlier "notices" text untouched.
            throw new IllegalArgumentException(e);
        }
        preferences.edit().putString("notices", array.toString()).apply();
    }
}
