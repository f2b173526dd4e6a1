package cn.ixdalia.pianist.pojo

/**
 * Provides the default phone country code for the device's MCC,
 * and returns the Chinese code "+86" if it cannot find any matches.
 */
object CountryCodeData {

    /**
     * Nothing is cached here. Each call asks DeviceInfo for the MCC again and does a fresh map
     * lookup. The lookup is cheap because mccMap is built once, when the object is first used.
     * Lookup is by MCC alone, so every network under one MCC gets the same code. Many MCCs also
     * share one code; for example, "310" to "316" all give "+1".
     */
    fun getDefaultCountryCode(): String {
        // The MCC is matched as an exact string against the three-digit keys of mccMap. It is not
        // trimmed, padded or parsed. So "262" gives "+49", while "0262" or "262 " misses and falls
        // back to "+86".
        val mcc = DeviceInfo.MCC
        // Map values are never null, so a present key always returns its own code, and an absent
        // key takes the else branch. For example, "404" gives "+91", while an unlisted "999" gives
        // "+86". When adding entries, keep keys unique: mapOf keeps the last pair for a repeated
        // key without any error, so an earlier mapping would be lost silently.
        return if (mccMap.containsKey(mcc)) mccMap[mcc] ?: "+86" else "+86"
    }

    /**
     * Specific data related to MCC.
     */
    private val mccMap = mapOf(
        "202" to "+30", //GR Greece
        "204" to "+31", //NL Netherlands
        "206" to "+32", //BE Belgium
        "208" to "+33", //FR France
        "212" to "+377", //MC Monaco
        "213" to "+376", //AD Andorra
        "214" to "+34", //ES Spain
        "216" to "+36", //HU Hungary
        "218" to "+387", //BA Bosnia and Herzegovina
        "219" to "+385", //HR Croatia
        "220" to "+381", //RS Serbia
        "222" to "+39", //IT Italy
        "225" to "+379", //VA Vatican City
        "226" to "+40", //RO Romania
        "228" to "+41", //CH Switzerland
        "230" to "+420", //CZ Czech Republic
        "231" to "+421", //SK Slovakia
        "232" to "+43", //AT Austria
        "234" to "+44", //GB Great Britain
        "235" to "+44", //GB Great Britain
        "238" to "+45", //DK Denmark
        "240" to "+46", //SE Sweden
        "242" to "+47", //NO Norway
        "244" to "+358", //FI Finland
        "246" to "+370", //LT Lithuania
        "247" to "+371", //LV Latvia
        "248" to "+372", //EE Estonia
        "250" to "+7", //RU Russia
        "255" to "+380", //UA Ukraine
        "257" to "+375", //BY Belarus
        "259" to "+373", //MD Moldova, Republic of
        "260" to "+48", //PL Poland
        "262" to "+49", //DE Germany
        "266" to "+350", //GI Gibraltar
        "268" to "+351", //PT Portugal
        "270" to "+352", //LU Luxembourg
        "272" to "+353", //IE Ireland
        "274" to "+354", //IS Iceland
        "276" to "+355", //AL Albania
        "278" to "+356", //MT Malta
        "280" to "+357", //CY Cyprus
        "282" to "+995", //GE Georgia
        "283" to "+374", //AM Armenia
        "284" to "+359", //BG Bulgaria
        "286" to "+90", //TR Turkey
        "288" to "+298", //FO Faroe Islands
        "290" to "+299", //GL Greenland
        "292" to "+378", //SM San Marino
        "293" to "+386", //SI Slovenia
        "294" to "+389", //MK North Macedonia
        "295" to "+423", //LI Liechtenstein
        "297" to "+382", //ME Montenegro
        "302" to "+1", //CA Canada
        "308" to "+508", //PM Saint Pierre and Miquelon
        "310" to "+1", //US United States of America
        "311" to "+1", //US United States
        "312" to "+1", //US United States
        "313" to "+1", //US United States
        "314" to "+1", //US United States
        "315" to "+1", //US United States
        "316" to "+1", //US United States
        "330" to "+1809", //PR Puerto Rico
        "332" to "+1340", //VI Virgin Islands U.S.
        "334" to "+52", //MX Mexico
        "338" to "+1876", //JM Jamaica
        "340" to "+596", //MQ Martinique
        "342" to "+1246", //BB Barbados
        "344" to "+1268", //AG Antigua and Barbuda
        "346" to "+1345", //KY Cayman Islands
        "348" to "+1284", //VG Virgin Islands, British
        "350" to "+1441", //BM Bermuda
        "352" to "+1473", //GD Grenada
        "354" to "+1664", //MS Montserrat
        "356" to "+1869", //KN Saint Kitts and Nevis
        "358" to "+1758", //LC Saint Lucia
        "360" to "+1784", //VC Saint Vincent and the Grenadines
        "362" to "+5999", //CW Curaçao
        "363" to "+297", //AW Aruba
        "364" to "+1242", //BS Bahamas
        "365" to "+1264", //AI Anguilla
        "366" to "+1767", //DM Dominica
        "368" to "+53", //CU Cuba
        "370" to "+1809", //DO Dominican Republic
        "372" to "+509", //HT Haiti
        "374" to "+1868", //TT Trinidad and Tobago
        "376" to "+1649", //TC Turks and Caicos Islands
        "400" to "+994", //AZ Azerbaijan
        "401" to "+7", //KZ Kazakhstan
        "402" to "+975", //BT Bhutan
        "404" to "+91", //IN India
        "405" to "+91", //IN India
        "406" to "+91", //IN India
        "410" to "+92", //PK Pakistan
        "412" to "+93", //AF Afghanistan
        "413" to "+94", //LK Sri Lanka
        "414" to "+95", //MM Myanmar
        "415" to "+961", //LB Lebanon
        "416" to "+962", //JO Jordan
        "417" to "+963", //SY Syrian Arab Republic
        "418" to "+964", //IQ Iraq
        "419" to "+965", //KW Kuwait
        "420" to "+966", //SA Saudi Arabia
        "421" to "+967", //YE Yemen
        "422" to "+968", //OM Oman
        "424" to "+971", //AE United Arab Emirates
        "425" to "+970", //PS Palestine, State of
        "426" to "+973", //BH Bahrain
        "427" to "+974", //QA Qatar
        "428" to "+976", //MN Mongolia
        "429" to "+977", //NP Nepal
        "430" to "+971", //AE United Arab Emirates
        "431" to "+971", //AE United Arab Emirates
        "432" to "+98", //IR Iran, Islamic Republic of
        "434" to "+998", //UZ Uzbekistan
        "436" to "+992", //TJ Tajikistan
        "437" to "+996", //KG Kyrgyzstan
        "438" to "+993", //TM Turkmenistan
        "440" to "+81", //JP Japan
        "441" to "+81", //JP Japan
        "450" to "+82", //KR Korea, Republic of
        "452" to "+84", //VN Viet Nam
        "454" to "+852", //HK Hong Kong
        "455" to "+853", //MO Macao
        "456" to "+855", //KH Cambodia
        "457" to "+856", //LA Lao People's Democratic Republic
        "460" to "+86", //CN China
        "461" to "+86", //CN China
        "466" to "+886", //TW Taiwan, Province of China
        "467" to "+850", //KP Korea, Democratic People's Republic of
        "470" to "+880", //BD Bangladesh
        "472" to "+960", //MV Maldives
        "502" to "+60", //MY Malaysia
        "505" to "+61", //AU Australia
        "510" to "+62", //ID Indonesia
        "514" to "+670", //TL Timor-Leste
        "515" to "+63", //PH Philippines
        "520" to "+66", //TH Thailand
        "525" to "+65", //SG Singapore
        "528" to "+673", //BN Brunei Darussalam
        "530" to "+64", //NZ New Zealand
        "534" to "+1670", //MP Northern Mariana Islands
        "535" to "+1671", //GU Guam
        "536" to "+674", //NR Nauru
        "537" to "+675", //PG Papua New Guinea
        "539" to "+676", //TO Tonga
        "540" to "+677", //SB Solomon Islands
        "541" to "+678", //VU Vanuatu
        "542" to "+679", //FJ Fiji
        "543" to "+681", //WF Wallis and Futuna
        "544" to "+1684", //AS American Samoa
        "545" to "+686", //KI Kiribati
        "546" to "+687", //NC New Caledonia
        "547" to "+689", //PF French Polynesia
        "548" to "+682", //CK Cook Islands
        "549" to "+685", //WS Samoa
        "550" to "+691", //FM Micronesia, Federated States of
        "551" to "+692", //MH Marshall Islands
        "552" to "+680", //PW Palau
        "555" to "+683", //NU Niue
        "602" to "+20", //EG Egypt
        "603" to "+213", //DZ Algeria
        "604" to "+212", //MA Morocco
        "605" to "+216", //TN Tunisia
        "606" to "+218", //LY Libya
        "607" to "+220", //GM Gambia
        "608" to "+221", //SN Senegal
        "609" to "+222", //MR Mauritania
        "610" to "+223", //ML Mali
        "611" to "+224", //GN Guinea
        "612" to "+225", //CI Côte d'Ivoire
        "613" to "+226", //BF Burkina Faso
        "614" to "+227", //NE Niger
        "615" to "+228", //TG Togo
        "616" to "+229", //BJ Benin
        "617" to "+230", //MU Mauritius
        "618" to "+231", //LR Liberia
        "619" to "+232", //SL Sierra Leone
        "620" to "+233", //GH Ghana
        "621" to "+234", //NG Nigeria
        "622" to "+235", //TD Chad
        "623" to "+236", //CF Central African Republic
        "624" to "+237", //CM Cameroon
        "625" to "+238", //CV Cabo Verde
        "626" to "+239", //ST Sao Tome and Principe
        "627" to "+240", //GQ Equatorial Guinea
        "628" to "+241", //GA Gabon
        "629" to "+242", //CG Congo
        "630" to "+243", //CD Congo, The Democratic Republic of the
        "631" to "+244", //AO Angola
        "632" to "+245", //GW Guinea-Bissau
        "633" to "+248", //SC Seychelles
        "634" to "+249", //SD Sudan
        "635" to "+250", //RW Rwanda
        "636" to "+251", //ET Ethiopia
        "637" to "+252", //SO Somalia
        "638" to "+253", //DJ Djibouti
        "639" to "+254", //KE Kenya
        "640" to "+255", //TZ Tanzania, United Republic of
        "641" to "+256", //UG Uganda
        "642" to "+257", //BI Burundi
        "643" to "+258", //MZ Mozambique
        "645" to "+260", //ZM Zambia
        "646" to "+261", //MG Madagascar
        "647" to "+262", //RE Reunion
        "648" to "+263", //ZW Zimbabwe
        "649" to "+264", //NA Namibia
        "650" to "+265", //MW Malawi
        "651" to "+266", //LS Lesotho
        "652" to "+267",//BW Botswana
        "653" to "+268", //SZ Eswatini
        "654" to "+269", //KM Comoros
        "655" to "+27", //ZA South Africa
        "657" to "+291", //ER Eritrea
        "702" to "+501", //BZ Belize
        "704" to "+502", //GT Guatemala
        "706" to "+503", //SV El Salvador
        "708" to "+504", //HN Honduras
        "710" to "+505", //NI Nicaragua
        "712" to "+506", //CR Costa Rica
        "714" to "+507", //PA Panama
        "716" to "+51", //PE Peru
        "722" to "+54", //AR Argentina
        "724" to "+55", //BR Brazil
        "730" to "+56", //CL Chile
        "732" to "+57", //CO Colombia
        "734" to "+58", //VE Venezuela, Bolivarian Republic of
        "736" to "+591", //BO Bolivia, Plurinational State of
        "738" to "+592", //GY Guyana
        "740" to "+593", //EC Ecuador
        "742" to "+594", //GF French Guiana
        "744" to "+595", //PY Paraguay
        "746" to "+597", //SR Suriname
        "748" to "+598", //UY Uruguay
        "750" to "+500", //FK Falkland Islands (Malvinas)
    )
}
