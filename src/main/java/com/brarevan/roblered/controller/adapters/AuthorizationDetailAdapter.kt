/*
 * Binds each JSON authorization in a RecyclerView list to a card showing holder, number, date and
 * a status badge colored by status code, and wires two click targets per row. The detail card
 * opens AuthorizationDetailContent with the row's JSON. The buy button runs two DbManager drug
 * lookups, one flagged true and one false, then reads their results from Manager's drugsByTrue and
 * drugsByFalse LiveData. The ready flags and drug objects live on the adapter and are shared by
 * all rows; each buy click resets them, so the latest click owns them. BuyActivity starts only
 * when at least one lookup reports a provider.
 */
package com.brarevan.roblered.controller.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.DialogAlertDrugs
import com.brarevan.roblered.view.buy.BuyActivity
import com.brarevan.roblered.view.fragments.AuthorizationDetailContent

import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every element of objects must be a JSONObject, since createItemView casts each index. Only a
 * type of "M" can show the buy button.
 */
class AuthorizationDetailAdapter(
    private val objects: JSONArray,
    val context: Context,
    private val fragmentManager: FragmentManager,
    var lifeCycleOwner: LifecycleOwner,
    var type: String
) : RecyclerView.Adapter<AuthorizationDetailAdapter.ViewHolder>() {

    /**
     * Set only when a response reports totalProvidersFound of at least 1. They are read after the
     * delay in the buy click and by checkIfReadyToNavigate.
     */
    var drugsTrueReady = false
    var drugsFalseReady = false
    /**
     * Each holds one provider object, not the whole array. When nothing was found it stays an
     * empty JSONObject, which is sent to BuyActivity as "{}".
     */
    var drugsTrue = JSONObject()
    var drugsFalse = JSONObject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.authorization_item_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return objects.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so createItemView rewrites every text, color, visibility and
        // listener on each bind.
        createItemView(position, holder.view)
    }

    private fun createItemView(position: Int, convertView: View): View {
        // getString throws JSONException when a key is missing, so every row needs all keys read
        // below.
        val oferta: JSONObject = objects.get(position) as JSONObject
        val sessionShared = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // The stored card number must contain at least one "-", because nums[1] is read when
        // building data. For example, "123-4567" gives nums = ["123", "4567"].
        var cardnum = sessionShared.getString("policyHolderCompleteCardNumber","")!!
        val nums = cardnum.split("-")
        val autorizacionnum = oferta.getString("authorizationCompleteNumber")
        convertView.findViewById<TextView>(R.id.txtnameHolder).text = oferta.getString("policyHolderCompleteName")
        convertView.findViewById<TextView>(R.id.txtCompleteNumber).text = oferta.getString("authorizationCompleteNumber")
        convertView.findViewById<TextView>(R.id.txtdate).text = oferta.getString("receptionDate")
        convertView.findViewById<TextView>(R.id.txtstatus).text = oferta.getString("authorizationStatusDescription")
        val estado = oferta.getString("authorizationStatus")
        val btnBuyAuth = convertView.findViewById<CardView>(R.id.btn_buyAuth)
        // With type "M", the button shows for statuses AU and FE. For DE or EP, or any other type,
        // it is hidden. The remote-config check further down can still hide it.
        btnBuyAuth.visibility = if(type=="M" && (estado=="AU" || estado=="FE") ) View.VISIBLE else View.GONE
        //set color status
        when (estado) {
            "AU" -> {
                convertView.findViewById<CardView>(R.id.cv_status).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.Autorized))
                convertView.findViewById<TextView>(R.id.txtstatus).setTextColor(ContextCompat.getColor(context, R.color.colorlight))
            }
            "DE" -> {
                convertView.findViewById<CardView>(R.id.cv_status).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.yellow_authDisable))
                convertView.findViewById<CardView>(R.id.cv_status).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.Denied))
                convertView.findViewById<TextView>(R.id.txtstatus).setTextColor(ContextCompat.getColor(context, R.color.colorlight))
            }
            "FE" -> {
                convertView.findViewById<CardView>(R.id.cv_status).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.yellow_authDisable)
                )
                convertView.findViewById<CardView>(R.id.cv_status).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.Process))
            }
            "EP" -> {
                convertView.findViewById<CardView>(R.id.cv_status).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.yellow_authDisable))
                convertView.findViewById<CardView>(R.id.btn_buyAuth).isClickable = false
                convertView.findViewById<CardView>(R.id.cv_status).setCardBackgroundColor(
                    ContextCompat.getColor(context, R.color.Process))
            }

        }
        // When a pending authorization number is set, this row resets numAuth to "0" without
        // opening its detail (the list itself singles that authorization out), so only the first
        // row bound afterwards takes this branch; every row gets normal listeners.
        if (Constants.instance.numAuth!="0"){
            Log.v("numAuth", Constants.instance.numAuth)
            val keyCount = oferta.length()
            oferta.keys()
            Log.d("keys ",keyCount.toString())


            Constants.instance.isHome = false
            val intent = Intent(context, AuthorizationDetailContent::class.java).putExtra("param1" , oferta.toString())
            Constants.instance.numAuth="0"

        }
        run {
            // Logs an analytics event with the authorization number, clears isHome, then opens the
            // detail screen with the whole row serialized under "param1".
            convertView.findViewById<CardView>(R.id.view_datail).setOnClickListener(View.OnClickListener { view ->
                FbManager.trackEvent("click_button_detalle_autorizacion", context) {
                    putString("autorizacion", autorizacionnum)
                }

                val keyCount = oferta.length()
                oferta.keys()
                Log.d("keys ",keyCount.toString())
                Constants.instance.isHome = false
                val intent = Intent(context, AuthorizationDetailContent::class.java).putExtra("param1" , oferta.toString())

                context.startActivity(intent)

            })
            // Example: authorization "12-345" gives data = ["345", "12", "100", nums[1]]. The
            // authorization number needs a "-" too, or index 1 throws.
            val planCode = "100"
            val data = arrayListOf<String>().apply {
                add(oferta.getString("authorizationCompleteNumber").split("-")[1])
                add(oferta.getString("authorizationCompleteNumber").split("-")[0])
                add(planCode)
                add(nums[1])
            }
            // A remote-config value of exactly "false" hides the buy button, whatever the status
            // and type allow.
            FbManager.getRcString("show_request_drugs_button").let {
                if (it == "false") {
                    convertView.findViewById<CardView>(R.id.btn_buyAuth).visibility = View.GONE
                }
            }
            convertView.findViewById<CardView>(R.id.btn_buyAuth).setOnClickListener(View.OnClickListener { view ->
                Constants.instance.authType = estado
                // Clears results left by any earlier click, on this row or another, so the check
                // after the delay sees only this lookup's data.
                drugsTrueReady = false
                drugsFalseReady = false
                drugsTrue = JSONObject()
                drugsFalse = JSONObject()

                FbManager.trackEvent("click_button_ver_medicamentos", context) {
                    putString("autorizacion", autorizacionnum)
                }

                FbManager.logEvents(context, "Click", "Boton de compra", "Compra de medicamento")
                // The dialog stays open until one of the dismiss calls below: no drugs found,
                // navigation, or an exception.
                val loadingDialog = DialogAlertDrugs().showLoadingDialog(context, )


                lifeCycleOwner.lifecycleScope.launch {
                    try {
                        // Both lookups run concurrently in the owner's lifecycle scope. If either
                        // throws, await rethrows it into the catch that dismisses the dialog and
                        // shows a toast.
                        val deferredResult = async {
                            DbManager.getDrugsByAuth(context, data, true)
                        }
                        val deferredResult2 = async {
                            DbManager.getDrugsByAuth(context, data, false)
                        }
                        deferredResult.await()
                        deferredResult2.await()

                        // LiveData hands a newly added observer its latest value once the owner is
                        // active, so an already posted response is processed right away. A
                        // response with totalProvidersFound of 0 leaves drugsTrueReady false.
                        Manager.drugsByTrue.observe(lifeCycleOwner) { response ->
                            Log.d("BuyDrugsByTrue", response)
                            if (response.isNotEmpty()){
                                try {
                                    val drugs = JSONObject(response).getJSONArray("drugsByProvider")
                                    val totalProvidersFound = JSONObject(response).getInt("totalProvidersFound")
                                    if (totalProvidersFound>=1){
                                        Constants.instance.drugsTrue = drugs
                                        // Takes the first provider in the array. The whole array
                                        // is kept globally in Constants for later screens.
                                        drugsTrue = drugs.optJSONObject(0)
                                        drugsTrueReady = true
                                    }
                                } catch (e:Exception){
                                    Log.e("ERROR TRUE", e.toString())
                                }
                            }
                        }
                        Manager.drugsByFalse.observe(lifeCycleOwner) { response ->
                            Log.d("BuyDrugsByFalse", response)
                            if (response.isNotEmpty()){
                                try {
                                    val genericDrugs = JSONObject(response).getJSONArray("drugsByProvider")
                                    val totalProvidersFound = JSONObject(response).getInt("totalProvidersFound")
                                    if (totalProvidersFound>=1){
                                        Constants.instance.drugsFalse = genericDrugs
                                        // Same parsing as the true branch, applied to the false
                                        // lookup. Its first provider becomes drugsFalse.
                                        drugsFalse = genericDrugs.optJSONObject(0)
                                        drugsFalseReady = true
                                    }
                                } catch (e:Exception){
                                    Log.e("ERROR FALSE", e.toString())
                                }
                            }
                        }

                        // Gives the observers 800 ms to deliver before the flags are checked.
                        // Values arriving after this point do not affect this click's decision.
                        delay(800)
                    } catch (e: Exception) {
                        Log.e("ERROR", "Falló la carga de medicamentos", e)
                        loadingDialog.dismiss()
                        Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                        return@launch
                    }
                    try {
                        // The flags and drug data are reset at the start of each click, so
                        // only this lookup's results pass this check.
                        if (!drugsTrueReady && !drugsFalseReady){
                            loadingDialog.dismiss()
                            Toast.makeText(context, "No se encontraron medicamentos", Toast.LENGTH_SHORT).show()
                            return@launch
                        }

                        // Both drug objects go as JSON strings, plus the full authorization number
                        // under "authNum". A lookup with no provider sends "{}".
                        val intent = Intent(context, BuyActivity::class.java)
                        intent.putExtra("drugsByTrue", drugsTrue.toString())
                        intent.putExtra("drugsByFalse", drugsFalse.toString())
                        intent.putExtra("authNum", oferta.getString("authorizationCompleteNumber"))
                        context.startActivity(intent)
                        // The dialog is dismissed on success, when nothing is found, and on
                        // the catch paths.
                        loadingDialog.dismiss()
                    } catch (e:Exception){
                        Log.e("ERROR", "Falló la carga de medicamentos", e)
                        loadingDialog.dismiss()
                        Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
        return convertView
    }
    /**
     * Like the observer path, this requires at least one provider.
     */
    fun handleDrugsResponse (response:String, preferredPharmacy:String, isTrue:Boolean, loadingDialog: AlertDialog ){
        try {
            if(response.isNotEmpty()){
                val drugs = JSONObject(response).getJSONArray("drugsByProvider")
                val totalProvidersFound = JSONObject(response).getInt("totalProvidersFound")
                if (totalProvidersFound>=1){
                    for (i in 0 until drugs.length()) {
                        val providerCode = drugs.getJSONObject(i).getString("providerCode")
                        // An empty preferred pharmacy accepts any provider. The first match is
                        // the stored object.
                        if (providerCode == preferredPharmacy || preferredPharmacy.isEmpty()){
                            if(isTrue){
                                this@AuthorizationDetailAdapter.drugsTrue = drugs.optJSONObject(i)
                                Constants.instance.drugsTrue = drugs

                                drugsTrueReady = true
                                loadingDialog.dismiss()
                            } else {
                                this@AuthorizationDetailAdapter.drugsFalse = drugs.optJSONObject(i)
                                Constants.instance.drugsFalse = drugs
                                drugsFalseReady = true
                                loadingDialog.dismiss()
                            }
                            break
                        }
                    }
                    if (drugsTrueReady || drugsFalseReady){
                        checkIfReadyToNavigate(context, loadingDialog)
                    }
                }
            }
        } catch (e:Exception){
            Log.e("ERROR RESPONSE", e.toString())
        }
    }

    /**
     * Needs at least one ready flag. Unlike the click path, the intent carries no "authNum", and
     * the dialog is dismissed here only when nothing was found.
     */
    fun checkIfReadyToNavigate(context: Context, loadingDialog:AlertDialog) {
        if (!drugsTrueReady && !drugsFalseReady){
            loadingDialog.dismiss()
            Toast.makeText(context, "No se encontraron medicamentos", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(context, BuyActivity::class.java)
        intent.putExtra("drugsByTrue", drugsTrue.toString())
        intent.putExtra("drugsByFalse", drugsFalse.toString())
        context.startActivity(intent)
    }

    private fun setimage(img: ImageView, res: Int) {
        img.setImageResource(res)
    }

    /**
     * Holds only the inflated root view. Child views are looked up with findViewById on every
     * bind.
     */
    class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view)
}
