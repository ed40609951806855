/*
 * Holds the details of an insured user as read-only values: policy and insurer data, holder and
 * owner, emergency phone, and dependents.
 */
package com.brarevan.datamanager.localOrm

/**
 * No property has a default, so every argument must be supplied, passing null where a value is
 * absent.
 */
class UserOrm (
    val certificate: String?,
    val companyClass: String?,
    val companyName: String?,
    val contactCode: Int?,
    val dependentNumber: Int?,
    val dependents: List<Dependent>?,
    val deviceFound: Boolean?,
    val emergencyPhoneNumber: String?,
    val emergencyPhoneNumberMsg: String?,
    val insuranceCompany: String?,
    val insuranceCompanyId: Int?,
    val insuredFound: Boolean?,
    val policy: String?,
    val policyCategory: String?,
    val policyCategoryPSMReference: String?,
    val policyHolderCompleteCardNumber: String?,
    val policyHolderCompleteName: String?,
    val policyHolderStatus: String?,
    val policyHolderType: String?,
    val policyOwnerCompleteCardNumber: String?,
    val policyOwnerCompleteName: String?,
    val realPolicy: String?
    )
