/*
 * Wraps the app's Firebase services (Remote Config, Auth, Analytics, Storage, Realtime Database
 * and Firestore) in one lazily created singleton. Async results reach the UI in two ways: through
 * private MutableLiveData fields exposed as read-only LiveData, or, for the Firestore address
 * methods, through onSuccess/onFailure callbacks. Remote Config drives much of it: logIn and
 * getAlertDialogConfig read activated values, so setRemoteConfig should have completed first. The
 * location spinners form a cascade from countries to departments to municipalities, each level
 * keyed by the document id picked at the level above. Saving an address first makes sure the
 * parent user document exists, then adds the address to its subcollection.
 */
package com.brarevan.firebase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.storage.FirebaseStorage
import com.squareup.picasso.Picasso

object FbManager {

    /**
     * Both setRemoteConfig and logIn post to this field, so an observer sees one stream and cannot
     * tell from the value alone which call produced it.
     */
    private val _fetchSuccess = MutableLiveData<Boolean>()
    val fetchSuccess: LiveData<Boolean> get() = _fetchSuccess
    private val _loginData = MutableLiveData<Boolean>()
    val loginData: LiveData<Boolean> get() = _loginData

    /**
     * Holds the 16 strings built by getAlertDialogConfig in a fixed index order, and is briefly
     * set to an empty list first; observers that read by index must ignore the empty list.
     */
    private val _alertDialog = MutableLiveData<List<String>>()
    val alertDialog: LiveData<List<String>> get() = _alertDialog


    private val _remoteValue = MutableLiveData<List<String>>()
    val remoteValue: LiveData<List<String>> get() = _remoteValue


    /**
     * Cleared to an empty list by resetvalues.
     */
    private val _dataBaseValue = MutableLiveData<ArrayList<String>>()
    val dataBaseValue: LiveData<ArrayList<String>> get() = _dataBaseValue

    private val _storageValue = MutableLiveData<String>()
    val storageValue: LiveData<String> get() = _storageValue


    /**
     * Written with setValue from the Auth completion listener, which Play services Tasks run on
     * the main thread when no executor is given.
     */
    private val _loginState = MutableLiveData<Boolean>()
    val loginState: LiveData<Boolean> = _loginState

    // Analytics
    val firebaseAnalytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
    /**
     * Default Firestore instance used by the spinner queries; the address methods call
     * Firebase.firestore, which returns the same default instance.
     */
    private val db: FirebaseFirestore = Firebase.firestore
    // init analytics state based on build config
    init {
        // Configure analytics collection according to BuildConfig.CONTROL_STATE
        configureAnalytics()
    }

    /**
     * Called from init the first time FbManager is touched; Kotlin runs property initializers and
     * init blocks in declaration order, so firebaseAnalytics already exists here, and moving init
     * above it would use an uninitialized property. The first access also needs the default
     * FirebaseApp to be initialized, since FirebaseApp.getInstance() throws otherwise.
     */
    private fun configureAnalytics() {
        if (BuildConfig.CONTROL_STATE) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
            Log.d("FbManager", "Analytics ENABLED (Release)")
        } else {
            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
            Log.d("FbManager", "Analytics DISABLED (Debug)")
        }
    }

    fun logCrashlytics() {
        // Aquí podrías implementar lógica para Crashlytics si es necesario
    }
    /**
     * Takes the email and password from the Remote Config keys user_firebase and
     * password_firebase, so it depends on values having been activated by setRemoteConfig. One
     * outcome updates two fields: loginState right away and fetchSuccess through postValue.
     */
    fun logIn() {
        val auth = FirebaseAuth.getInstance()
        auth.signInWithEmailAndPassword(getRcString("user_firebase"), getRcString("password_firebase"))
            .addOnCompleteListener { task ->
                _loginState.value = task.isSuccessful
                _fetchSuccess.postValue(task.isSuccessful)
            }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so this must be called from
     * there.
     */
    fun resetvalues() {
        _remoteValue.value = listOf()
        _dataBaseValue.value = arrayListOf()
    }

    /**
     * Reads the already activated Remote Config values synchronously and does not fetch. Because
     * of postValue, an observer may see only the final list when both posts land before the main
     * thread runs. Indices are positional: 0 is the label, 1 the accept text, 2 to 13 the numbered
     * messages in key order, 14 the ws error and 15 the token error, so reordering these lines
     * changes what each observer shows.
     */
    fun getAlertDialogConfig() {
        _alertDialog.postValue(listOf())
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val alertDialogConfig = Array(16) { "" }
        alertDialogConfig[0] = remoteConfig.getString("global_alert_label")
        alertDialogConfig[1] = remoteConfig.getString("global_accept")
        alertDialogConfig[2] = remoteConfig.getString("global_message_604")
        alertDialogConfig[3] = remoteConfig.getString("global_message_605")
        alertDialogConfig[4] = remoteConfig.getString("global_message_606")
        alertDialogConfig[5] = remoteConfig.getString("global_message_608")
        alertDialogConfig[6] = remoteConfig.getString("global_message_609")
        alertDialogConfig[7] = remoteConfig.getString("global_message_610")
        alertDialogConfig[8] = remoteConfig.getString("global_message_611")
        alertDialogConfig[9] = remoteConfig.getString("global_message_612")
        alertDialogConfig[10] = remoteConfig.getString("global_message_613")
        alertDialogConfig[11] = remoteConfig.getString("global_message_614")
        alertDialogConfig[12] = remoteConfig.getString("global_message_615")
        alertDialogConfig[13] = remoteConfig.getString("global_message_616")
        alertDialogConfig[14] = remoteConfig.getString("global_message_error_ws")
        alertDialogConfig[15] = remoteConfig.getString("global_error_token")
        _alertDialog.postValue(alertDialogConfig.toList())
    }

    /**
     * Resolves the download URL of a fixed object path under the default bucket; the URL is only
     * written to the log and is not published to any LiveData.
     */
    fun getStorage() {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        storageRef.child("contact/CONDICIONES GENERALES 26 PÁGINAS.PDF").downloadUrl
            .addOnCompleteListener {
                val pdfUrl = it.result
                Log.d("pdfurl", pdfUrl.toString())
            }
            .addOnFailureListener {
            }
    }

    // -----------------------------------------------------
    // 1. Crashlytics - SDK y Consola
    // -----------------------------------------------------
    fun setCrashlytics() {
        FirebaseCrashlytics.getInstance()
    }

    // -----------------------------------------------------
    // 2. Realtime Database
    // -----------------------------------------------------
    fun getDataBase(path: String, child: String) {
        val firebaseDB = FirebaseDatabase.getInstance()
        val myRef: DatabaseReference = firebaseDB.getReference(path)
        myRef.child(child).addValueEventListener(object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                TODO("not implemented")
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                TODO("not implemented")
            }

        })
    }

    // -----------------------------------------------------
    // 3. REMOTE CONFIG
    // -----------------------------------------------------

    fun fetchRemoteConfig() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread with one, such as the main thread. A zero delay moves the fetch to the next turn
        // of that loop. fetch alone does not activate, so getRcString keeps returning the
        // previously activated values.
        val handler = Handler()
        handler.postDelayed({
            Firebase.remoteConfig.fetch()
        }, 0)
    }

    /**
     * Returns the activated value for key, or the library's string default when the key has no
     * value; there is no fetch here.
     */
    fun getRcString(key: String): String {
        return Firebase.remoteConfig.getString(key)
    }

    /**
     * Uses a minimum fetch interval of 3600 seconds, which is one hour, so a fetchAndActivate call
     * within that hour is served from cached values instead of the network. fetchSuccess receives
     * true when fetch and activate both succeed and false otherwise. The version strings are read
     * only for logging.
     */
    fun setRemoteConfig(ctx: Context) {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    val version_public =
                        remoteConfig.getString("version_public")
                    val version_public_test =
                        remoteConfig.getString("version_public_test")
                    Log.d("setRemoteConfig",version_public)
                    _fetchSuccess.postValue(true)
                } else {
                    _fetchSuccess.postValue(false)
                }
            })
    }

    // Analytics

    fun setCurrentScreen(context: Activity, activity: Class<*>) {
        // Class.toString() adds a "class " prefix, so the screen name for a class a.b.Home is
        // logged as "class a.b.Home" rather than the simple class name.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.setCurrentScreen(context, activity.toString(), /* nombreClaseOverride = */ null)

    }
    /**
     * Logs the standard SEARCH event with the searched text as SEARCH_TERM.
     */
    fun logSearch(context: Context,value:String){
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply { putString(FirebaseAnalytics.Param.SEARCH_TERM, value) }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    /**
     * Dispara un evento simple en GA4 identificando al usuario con "userId".
     *
     * @param eventName Nombre del evento a registrar.
     * @param context   Contexto de la aplicación.
     * @param extraParams  (Opcional) función para añadir parámetros extra al Bundle.
     */
    fun trackEvent(
        eventName: String,
        context: Context,
        extraParams: (Bundle.() -> Unit)? = null
    ) {
        // 1) Recuperar número de tarjeta desde SharedPreferences
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // The card number comes from the "session" preferences; a missing value becomes an empty
        // string, so the event is still logged with an empty userId.
        val cardNumber = prefs.getString("cardnumber", "") ?: ""

        // 2) Preparar el Bundle
        val bundle = Bundle().apply {
            // extraParams runs after this put, so a lambda that puts "userId" overwrites it. For
            // example, trackEvent("pay", ctx) { putString("amount", "10") } sends userId set to
            // the card number plus amount set to 10, through the shared firebaseAnalytics
            // instance.
            putString("userId", cardNumber)
        }

        // 3) Añadir parámetros extra si se proporcionó la función
        extraParams?.invoke(bundle)

        // 4) Disparar el evento
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Logs SELECT_CONTENT with the clicked item as ITEM_ID and the fixed content type "Proveedor";
     * logSelectSpecialty, logSelectContentFavorite and logShare build the same event and differ
     * only in CONTENT_TYPE.
     */
    fun logSelectContent(context: Context ,value: String){
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        prefs.getString("cardnumber", "")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, value)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Proveedor")
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }


    /**
     * Same SELECT_CONTENT event as logSelectContent, but with the content type fixed to
     * "Especialidad".
     */
    fun logSelectSpecialty(context: Context ,value: String){
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        prefs.getString("cardnumber", "")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, value)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Especialidad")
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Here the caller supplies the content type, so reports group favorites by whatever string is
     * passed as type.
     */
    fun logSelectContentFavorite(context: Context ,value: String, type: String){
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        prefs.getString("cardnumber", "")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, value)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Also logs SELECT_CONTENT, not a share event, so in reports share actions are told apart only
     * by contentType.
     */
    fun logShare(context: Context, value: String, contentType: String){
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        prefs.getString("cardnumber", "")
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, value)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Records the login method as the literal "cardnumber", whatever sign-in path led here.
     */
    fun logLogin(context: Context){
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply { putString(FirebaseAnalytics.Param.METHOD, "cardnumber") }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }
    /**
     * setSessionTimeoutDuration takes milliseconds, so 5000 gives a five-second inactivity timeout
     * for the Analytics session.
     */
    fun logEvents(context: Context,event:String,key:String,value:String){
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        val cardNumber = prefs.getString("cardnumber", "") ?: ""
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle().apply {
            putString(event, value)
            // When key is exactly "SplashScreen", the CardNumber entry is left out of the bundle;
            // any other key, even one differing only in case, includes it.
            if(key!="SplashScreen"){
                putString("CardNumber",cardNumber)
            }
        }
        firebaseAnalytics.setSessionTimeoutDuration(5000)
    }
    /**
     * Resolves name as a child of the bucket root and lets Picasso load the download URL. fit()
     * resizes to the ImageView's measured size and waits for layout if needed. On failure only the
     * exception is logged and the image is left unchanged.
     */
    fun getfile(name:String, img:ImageView){
        val storageRef =FirebaseStorage.getInstance().getReferenceFromUrl("gs://example-bucket.appspot.com")
        val fileRef = storageRef.child(name)

        fileRef.downloadUrl.addOnSuccessListener {
            Picasso.get().load(it).fit().into(img)

        }.addOnFailureListener {
            Log.d("exception",it.toString())
        }
    }

    /**
     * 1. Obtiene y llena el Spinner de Países.
     * 'onComplete' se invoca al terminar de llenarlo.
     */
    fun getPaises(spinner: Spinner, onComplete: () -> Unit) {
        // Apuntamos a la RAÍZ de países
        db.collection("CountriesData")
            .get()
            .addOnSuccessListener { result ->
                // Se usa el "id" de cada documento
                val paises = result.documents.map { it.id }

                // Each call installs a new adapter, so the spinner's previous items and selection
                // are replaced.
                setupSpinner(spinner, paises)

                // Runs only after the adapter is set, so the caller can read the selection or
                // start the next level's query here. On failure the error is only logged and
                // onComplete is not called, so a cascade waiting on it stops.
                onComplete()
            }
            .addOnFailureListener { e ->
                android.util.Log.e("Firestore", "Error cargando países", e)
            }
    }

    /**
     * 2. Obtiene y llena el Spinner de Departamentos.
     * 'onComplete' se invoca al terminar de llenarlo.
     */
    fun getDepartamentos(pais: String, spinner: Spinner, onComplete: () -> Unit) {
        // Navegación: CountriesData -> [pais] -> Departments
        db.collection("CountriesData")
            .document(pais)
            .collection("Departments")
            .get()
            .addOnSuccessListener { result ->
                // Se usa el "id" de cada documento
                val deptos = result.documents.map { it.id }

                // Replaces the department list for the chosen country; an unknown country id gives
                // an empty query result and an empty spinner rather than a failure.
                setupSpinner(spinner, deptos)

                onComplete()
            }
            .addOnFailureListener { e ->
                android.util.Log.e("Firestore", "Error cargando departamentos de $pais", e)
            }
    }

    /**
     * 3. Obtiene y llena el Spinner de Municipios.
     */
    fun getMunicipios(pais: String, departamento: String, spinner: Spinner, onComplete: () -> Unit) {
        // Path is CountriesData/{pais}/Departments/{departamento}/Municipalities, using the ids
        // chosen in the two spinners above.
        db.collection("CountriesData")
            .document(pais)
            .collection("Departments")
            .document(departamento)
            .collection("Municipalities")
            .get()
            .addOnSuccessListener { result ->
                // Se usa el "id" de cada documento
                val municipios = result.documents.map { it.id }
                setupSpinner(spinner, municipios)

                onComplete()
            }
            .addOnFailureListener { e ->
                android.util.Log.e("Firestore", "Error cargando municipios de $departamento", e)
            }
    }

    // --- Helper para llenar el Spinner ---
    private fun setupSpinner(spinner: Spinner, data: List<String>) {
        // Uses the platform's simple spinner layouts; an empty list yields a spinner with no
        // items.
        val adapter = ArrayAdapter(
            spinner.context,
            android.R.layout.simple_spinner_item,
            data // 'data' es un List<String> de IDs
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }
    // Guardar dirección
    fun saveAdress(
        userId: String,
        datosDireccion: Map<String, Any>,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Reads UsersSTG/{userId} first and branches on whether it exists. Either branch ends in
        // agregarDireccionExistente, so onSuccess is called once after the address is stored, and
        // onFailure gets the exception of whichever step failed.
        val firestore = Firebase.firestore

        // 1. Apuntamos al documento principal
        val userDocRef = firestore.collection("UsersSTG").document(userId)

        // 2. Verificamos si existe
        userDocRef.get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot.exists()) {
                    // --- ESCENARIO A: EL USUARIO YA EXISTE ---
                    // Solo necesitamos agregar la dirección a la subcolección
                    agregarDireccionExistente(userDocRef, datosDireccion, onSuccess, onFailure)
                } else {
                    // --- ESCENARIO B: EL USUARIO NO EXISTE ---
                    // 1. Creamos el usuario base
                    // 2. Luego agregamos la dirección
                    crearUsuarioConDireccion(userDocRef, datosDireccion, onSuccess, onFailure)
                }
            }
            .addOnFailureListener { e ->
                Log.e("Firestore", "Error al verificar usuario", e)
                onFailure(e)
            }
    }

    // --- Función Auxiliar: Agrega dirección a usuario existente ---
    private fun agregarDireccionExistente(
        userRef: DocumentReference,
        datos: Map<String, Any>,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        userRef.collection("InsuredAddressOrm")
            .add(datos) // .add() genera ID automático
            .addOnSuccessListener { docRef ->
                Log.d("Firestore", "Dirección añadida con ID: ${docRef.id}")
                onSuccess()
            }
            .addOnFailureListener { e ->
                Log.e("Firestore", "Error al añadir dirección", e)
                onFailure(e)
            }
    }

    // --- Función Auxiliar: Crea usuario y luego dirección ---
    private fun crearUsuarioConDireccion(
        userRef: DocumentReference,
        datos: Map<String, Any>,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Crear el documento padre primero con la fecha de creación
        val userMetaData = mapOf("fechaCreacion" to FieldValue.serverTimestamp())

        // Reached only when the user document does not exist. set writes fechaCreacion as a server
        // timestamp, resolved on the server, and the address is added only after this write
        // succeeds.
        userRef.set(userMetaData)
            .addOnSuccessListener {
                // Una vez creado el usuario, procedemos a guardar la dirección
                agregarDireccionExistente(userRef, datos, onSuccess, onFailure)
            }
            .addOnFailureListener { e ->
                Log.e("Firestore", "Error al crear usuario", e)
                onFailure(e)
            }
    }


    // 1. Listar todas
    fun getAllAddresses(
        userId: String,
        onSuccess: (List<Map<String, Any>>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Each document's fields are copied into a mutable map and its id is added under
        // firestoreId. For example, document aB3 with {calle=X} becomes {calle=X,
        // firestoreId=aB3}. A stored field already named firestoreId is overwritten by the id, and
        // documents with null data are dropped by mapNotNull.
        Firebase.firestore.collection("UsersSTG")
            .document(userId)
            .collection("InsuredAddressOrm")
            .get()
            .addOnSuccessListener { result ->
                // Convertimos los documentos a una lista de Mapas
                val lista = result.documents.mapNotNull { doc ->
                    val data = doc.data?.toMutableMap()
                    data?.put("firestoreId", doc.id) // Guardamos el ID del documento por si se necesita
                    data
                }
                onSuccess(lista)
            }
            .addOnFailureListener { e -> onFailure(e) }
    }

    /**
     * update changes only the keys in data and keeps the others. Unlike set, it fails when the
     * address document does not exist, so addressId must be an existing firestoreId.
     */
    fun updateAddress(
        userId: String,
        addressId: String,
        data: Map<String, Any>,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        Firebase.firestore.collection("UsersSTG")
            .document(userId)
            .collection("InsuredAddressOrm")
            .document(addressId)
            // Usamos .update para no borrar lo que no enviamos, o .set para reemplazar todo.
            // Para esta estructura plana, .update funciona bien.
            .update(data)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { e -> onFailure(e) }
    }

    // 3. Eliminar Dirección
    fun deleteAddress(
        userId: String,
        addressId: String, // Aquí pasas el "firestoreId" que obtienes al listar
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Removes only the address document; the parent UsersSTG document stays even when its last
        // address is deleted. In Firestore, deleting a document that does not exist still
        // succeeds, so onSuccess does not prove the address was there.
        Log.e("Firestore", "User, ${userId}, ${addressId}")
        Firebase.firestore.collection("UsersSTG")
            .document(userId)
            .collection("InsuredAddressOrm")
            .document(addressId)
            .delete()
            .addOnSuccessListener {
                Log.d("Firestore", "Documento ${addressId} eliminado")
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e)
                Log.e("Firestore", "Error al eliminar ${addressId}", e)
            }

    }

}
