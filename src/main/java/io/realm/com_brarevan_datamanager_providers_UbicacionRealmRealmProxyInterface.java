/*
 * Declares the get and set accessor for each UbicacionRealm field: three int codes, many String
 * fields, two double values and an int count. The mediator reports this model as having no primary
 * key, and a ProviderRealm reaches it through its ubicaciones list.
 */
package io.realm;

public interface com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface {
    /**
     * Primitive int, so unlike the String fields it can never read as null.
     */
    public int realmGet$codigoUbicacion();
    public void realmSet$codigoUbicacion(int value);
    public int realmGet$paisRegionGeografica();
    public void realmSet$paisRegionGeografica(int value);
    public int realmGet$codigoRegionGeografica();
    public void realmSet$codigoRegionGeografica(int value);
    public String realmGet$nombreUbicacion();
    public void realmSet$nombreUbicacion(String value);
    public String realmGet$direccionCompleta();
    public void realmSet$direccionCompleta(String value);
    public String realmGet$distanciaTexto();
    public void realmSet$distanciaTexto(String value);
    public String realmGet$direccion();
    public void realmSet$direccion(String value);
    public String realmGet$departamento();
    public void realmSet$departamento(String value);
    public String realmGet$zona();
    public void realmSet$zona(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$ciudad();
    public void realmSet$ciudad(String value);
    public String realmGet$telefono();
    public void realmSet$telefono(String value);
    public String realmGet$telefono2();
    public void realmSet$telefono2(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mediExpress();
    public void realmSet$mediExpress(String value);
    public String realmGet$hospitalesLabora();
    public void realmSet$hospitalesLabora(String value);
    public String realmGet$horario();
    public void realmSet$horario(String value);
    public String realmGet$aceptaCupon();
    public void realmSet$aceptaCupon(String value);
    /**
     * geoLatitud and geoLongitud are doubles, while LocationOrm keeps its latitude and longitude
     * as String, so values moved between the two models need parsing or formatting.
     */
    public double realmGet$geoLatitud();
    public void realmSet$geoLatitud(double value);
    public double realmGet$geoLongitud();
    public void realmSet$geoLongitud(double value);
    public int realmGet$totalRegistros();
    public void realmSet$totalRegistros(int value);
}
