package com.brarevan.datamanager

import com.brarevan.datamanager.localOrm.SearchResultObject

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * Clase que compara los resultados de una busqueda por su descripcion
 * */
class SpecialtyDescriptionComparator : Comparator<SearchResultObject> {

    /**
     * compareValues orders null descriptions before any non-null ones, e.g. null before
     * "Cardiologia".
     */
    override fun compare(first: SearchResultObject, other: SearchResultObject): Int {
        return compareValues(first.description, other.description)
    }
}
