/*
 * Maps a country's display name to the drawable resource ID of its flag image, or to -1 when the
 * name is not known. One static method runs a fixed chain of exact, case-sensitive string
 * comparisons and returns at the first match. Nothing is cached or shared between calls, so
 * callers need no setup and can call it in any order. Each branch pairs a literal name with an
 * R.drawable field whose identifier is that name lowercased, with spaces turned into underscores
 * and periods dropped. For example, "Burkina Faso" maps to burkina_faso.
 */
package com.ixdetra.flagsbingo.helper;

import com.ixdetra.flagsbingo.R;

/**
 * Declares no fields and no constructor, so the static lookup below is the whole interface and an
 * instance would carry no state.
 */
public class FlagHelper
{
    /**
     * Tests the argument against each literal in turn, top to bottom, and returns the drawable of
     * the first one that is equal. For example, "Chad" fails every check from Afghanistan through
     * Central African Republic and then returns R.drawable.chad. A name that matches no literal
     * falls through to -1. That includes null, an empty string, or a name that differs only in
     * case, spacing or punctuation. The cost grows with how far down the entry sits, and an
     * unknown name is compared against every entry before -1 comes back.
     */
    public static int getFlagRes(String countryName)
    {
        // Calling equals on the literal rather than on countryName is what lets a null argument
        // through: "Afghanistan".equals(null) is false, so null reaches the -1 return instead of
        // throwing NullPointerException. Every later test has the same shape, so the whole chain
        // accepts null.
        if ( "Afghanistan".equals( countryName ) )
        {
            // R.drawable fields are constants generated from the app's drawable resources, so each
            // branch names an image file that must exist at build time. Removing or renaming a
            // flag image breaks compilation here rather than failing when the lookup runs.
            return R.drawable.afghanistan;
        }
        if ( "Albania".equals( countryName ) )
        {
            return R.drawable.albania;
        }
        if ( "Algeria".equals( countryName ) )
        {
            return R.drawable.algeria;
        }
        // Andorra sorts between Algeria and Angola but is tested near the end of the chain. Lookup
        // is by equality, not by position, so that placement only adds comparisons before it is
        // found.
        if ( "Angola".equals( countryName ) )
        {
            return R.drawable.angola;
        }
        if ( "Argentina".equals( countryName ) )
        {
            return R.drawable.argentina;
        }
        if ( "Armenia".equals( countryName ) )
        {
            return R.drawable.armenia;
        }
        if ( "Australia".equals( countryName ) )
        {
            return R.drawable.australia;
        }
        if ( "Austria".equals( countryName ) )
        {
            return R.drawable.austria;
        }
        if ( "Azerbaijan".equals( countryName ) )
        {
            return R.drawable.azerbaijan;
        }
        if ( "Bahrain".equals( countryName ) )
        {
            return R.drawable.bahrain;
        }
        if ( "Bangladesh".equals( countryName ) )
        {
            return R.drawable.bangladesh;
        }
        if ( "Barbados".equals( countryName ) )
        {
            return R.drawable.barbados;
        }
        if ( "Belarus".equals( countryName ) )
        {
            return R.drawable.belarus;
        }
        if ( "Belgium".equals( countryName ) )
        {
            return R.drawable.belgium;
        }
        if ( "Belize".equals( countryName ) )
        {
            return R.drawable.belize;
        }
        if ( "Benin".equals( countryName ) )
        {
            return R.drawable.benin;
        }
        if ( "Bhutan".equals( countryName ) )
        {
            return R.drawable.bhutan;
        }
        if ( "Bolivia".equals( countryName ) )
        {
            return R.drawable.bolivia;
        }
        // Multi-word names keep their spaces and lowercase joining words in the literal. The
        // identifier lowercases everything and joins words with underscores, because Android
        // resource names allow only lowercase letters, digits and underscores. New entries keep
        // the same split: the literal exactly as callers supply it, and the identifier in this
        // reduced form.
        if ( "Bosnia and Herzegovina".equals( countryName ) )
        {
            return R.drawable.bosnia_and_herzegovina;
        }
        if ( "Botswana".equals( countryName ) )
        {
            return R.drawable.botswana;
        }
        if ( "Brazil".equals( countryName ) )
        {
            return R.drawable.brazil;
        }

        if ( "Bulgaria".equals( countryName ) )
        {
            return R.drawable.bulgaria;
        }
        if ( "Burkina Faso".equals( countryName ) )
        {
            return R.drawable.burkina_faso;
        }
        if ( "Burundi".equals( countryName ) )
        {
            return R.drawable.burundi;
        }
        if ( "Cambodia".equals( countryName ) )
        {
            return R.drawable.cambodia;
        }
        if ( "Cameroon".equals( countryName ) )
        {
            return R.drawable.cameroon;
        }
        if ( "Canada".equals( countryName ) )
        {
            return R.drawable.canada;
        }
        if ( "Cape Verde".equals( countryName ) )
        {
            return R.drawable.cape_verde;
        }
        if ( "Central African Republic".equals( countryName ) )
        {
            return R.drawable.central_african_republic;
        }
        if ( "Chad".equals( countryName ) )
        {
            return R.drawable.chad;
        }
        if ( "Chile".equals( countryName ) )
        {
            return R.drawable.chile;
        }
        if ( "China".equals( countryName ) )
        {
            return R.drawable.china;
        }
        if ( "Colombia".equals( countryName ) )
        {
            return R.drawable.colombia;
        }
        if ( "Comoros".equals( countryName ) )
        {
            return R.drawable.comoros;
        }
        // The literal contains a period followed by a space, so callers must pass exactly "Congo.
        // Democratic Republic". "Congo, Democratic Republic" or "Congo Democratic Republic" each
        // differ by a character and return -1. The period does not appear in the identifier.
        if ( "Congo. Democratic Republic".equals( countryName ) )
        {
            return R.drawable.congo_democratic_republic;
        }
        // This string is neither equal to the one above nor a prefix of it, and equals compares
        // whole strings anyway. So the two Congo branches cannot catch each other's input,
        // whichever comes first.
        if ( "Congo. Republic".equals( countryName ) )
        {
            return R.drawable.congo_republic;
        }
        if ( "Costa Rica".equals( countryName ) )
        {
            return R.drawable.costa_rica;
        }
        if ( "Croatia".equals( countryName ) )
        {
            return R.drawable.croatia;
        }
        if ( "Cuba".equals( countryName ) )
        {
            return R.drawable.cuba;
        }
        if ( "Cyprus".equals( countryName ) )
        {
            return R.drawable.cyprus;
        }
        if ( "Czech Republic".equals( countryName ) )
        {
            return R.drawable.czech_republic;
        }
        if ( "Denmark".equals( countryName ) )
        {
            return R.drawable.denmark;
        }
        if ( "Djibouti".equals( countryName ) )
        {
            return R.drawable.djibouti;
        }
        // Dominica is a prefix of Dominican Republic and is tested first. Because equality needs
        // the whole string, "Dominican Republic" passes this branch and reaches its own.
        if ( "Dominica".equals( countryName ) )
        {
            return R.drawable.dominica;
        }
        if ( "Dominican Republic".equals( countryName ) )
        {
            return R.drawable.dominican_republic;
        }
        if ( "Ecuador".equals( countryName ) )
        {
            return R.drawable.ecuador;
        }
        if ( "Egypt".equals( countryName ) )
        {
            return R.drawable.egypt;
        }
        // The article El is part of both the literal and the identifier, so "Salvador" alone
        // returns -1.
        if ( "El Salvador".equals( countryName ) )
        {
            return R.drawable.el_salvador;
        }
        if ( "Equatorial Guinea".equals( countryName ) )
        {
            return R.drawable.equatorial_guinea;
        }
        if ( "Eritrea".equals( countryName ) )
        {
            return R.drawable.eritrea;
        }
        if ( "Estonia".equals( countryName ) )
        {
            return R.drawable.estonia;
        }
        if ( "Ethiopia".equals( countryName ) )
        {
            return R.drawable.ethiopia;
        }
        if ( "Finland".equals( countryName ) )
        {
            return R.drawable.finland;
        }
        if ( "France".equals( countryName ) )
        {
            return R.drawable.france;
        }
        if ( "Gabon".equals( countryName ) )
        {
            return R.drawable.gabon;
        }
        if ( "Gambia".equals( countryName ) )
        {
            return R.drawable.gambia;
        }
        if ( "Georgia".equals( countryName ) )
        {
            return R.drawable.georgia;
        }
        if ( "Germany".equals( countryName ) )
        {
            return R.drawable.germany;
        }
        if ( "Ghana".equals( countryName ) )
        {
            return R.drawable.ghana;
        }
        if ( "Greece".equals( countryName ) )
        {
            return R.drawable.greece;
        }
        if ( "Guatemala".equals( countryName ) )
        {
            return R.drawable.guatemala;
        }
        // Guinea is tested before Guinea Bissau, and Guinea is also contained in Equatorial Guinea
        // and Papua New Guinea. "Guinea Bissau" still reaches its own branch because equals needs
        // the full string to match. A prefix or substring test in this chain would route those
        // names to whichever branch came first.
        if ( "Guinea".equals( countryName ) )
        {
            return R.drawable.guinea;
        }
        // Written with a space and no hyphen, so "Guinea-Bissau" differs by one character and
        // returns -1.
        if ( "Guinea Bissau".equals( countryName ) )
        {
            return R.drawable.guinea_bissau;
        }
        if ( "Guyana".equals( countryName ) )
        {
            return R.drawable.guyana;
        }
        if ( "Haiti".equals( countryName ) )
        {
            return R.drawable.haiti;
        }
        if ( "Honduras".equals( countryName ) )
        {
            return R.drawable.honduras;
        }
        if ( "Hong Kong".equals( countryName ) )
        {
            return R.drawable.hong_kong;
        }
        if ( "Hungary".equals( countryName ) )
        {
            return R.drawable.hungary;
        }
        if ( "Iceland".equals( countryName ) )
        {
            return R.drawable.iceland;
        }
        if ( "India".equals( countryName ) )
        {
            return R.drawable.india;
        }
        if ( "Indonesia".equals( countryName ) )
        {
            return R.drawable.indonesia;
        }
        if ( "Iran".equals( countryName ) )
        {
            return R.drawable.iran;
        }
        if ( "Iraq".equals( countryName ) )
        {
            return R.drawable.iraq;
        }
        if ( "Ireland".equals( countryName ) )
        {
            return R.drawable.ireland;
        }
        if ( "Israel".equals( countryName ) )
        {
            return R.drawable.israel;
        }
        if ( "Italy".equals( countryName ) )
        {
            return R.drawable.italy;
        }
        if ( "Jamaica".equals( countryName ) )
        {
            return R.drawable.jamaica;
        }
        if ( "Japan".equals( countryName ) )
        {
            return R.drawable.japan;
        }
        if ( "Jordan".equals( countryName ) )
        {
            return R.drawable.jordan;
        }
        if ( "Kazakhstan".equals( countryName ) )
        {
            return R.drawable.kazakhstan;
        }
        if ( "Kenya".equals( countryName ) )
        {
            return R.drawable.kenya;
        }
        if ( "Kiribati".equals( countryName ) )
        {
            return R.drawable.kiribati;
        }
        if ( "Kuwait".equals( countryName ) )
        {
            return R.drawable.kuwait;
        }
        if ( "Kyrgyzstan".equals( countryName ) )
        {
            return R.drawable.kyrgyzstan;
        }
        if ( "Laos".equals( countryName ) )
        {
            return R.drawable.laos;
        }
        if ( "Latvia".equals( countryName ) )
        {
            return R.drawable.latvia;
        }
        if ( "Lebanon".equals( countryName ) )
        {
            return R.drawable.lebanon;
        }
        if ( "Lesotho".equals( countryName ) )
        {
            return R.drawable.lesotho;
        }
        if ( "Liberia".equals( countryName ) )
        {
            return R.drawable.liberia;
        }
        if ( "Libya".equals( countryName ) )
        {
            return R.drawable.libya;
        }
        if ( "Lithuania".equals( countryName ) )
        {
            return R.drawable.lithuania;
        }
        if ( "Luxembourg".equals( countryName ) )
        {
            return R.drawable.luxembourg;
        }
        // Spelled with a final o in both literal and identifier; "Macau" finds no match.
        if ( "Macao".equals( countryName ) )
        {
            return R.drawable.macao;
        }
        if ( "Macedonia".equals( countryName ) )
        {
            return R.drawable.macedonia;
        }
        if ( "Madagascar".equals( countryName ) )
        {
            return R.drawable.madagascar;
        }
        if ( "Malawi".equals( countryName ) )
        {
            return R.drawable.malawi;
        }
        if ( "Malaysia".equals( countryName ) )
        {
            return R.drawable.malaysia;
        }
        if ( "Maldives".equals( countryName ) )
        {
            return R.drawable.maldives;
        }
        if ( "Mali".equals( countryName ) )
        {
            return R.drawable.mali;
        }
        if ( "Malta".equals( countryName ) )
        {
            return R.drawable.malta;
        }
        if ( "Mauritania".equals( countryName ) )
        {
            return R.drawable.mauritania;
        }
        if ( "Mauritius".equals( countryName ) )
        {
            return R.drawable.mauritius;
        }
        if ( "Mexico".equals( countryName ) )
        {
            return R.drawable.mexico;
        }
        if ( "Moldova".equals( countryName ) )
        {
            return R.drawable.moldova;
        }
        if ( "Mongolia".equals( countryName ) )
        {
            return R.drawable.mongolia;
        }
        if ( "Montenegro".equals( countryName ) )
        {
            return R.drawable.montenegro;
        }
        if ( "Morocco".equals( countryName ) )
        {
            return R.drawable.morocco;
        }
        if ( "Mozambique".equals( countryName ) )
        {
            return R.drawable.mozambique;
        }
        if ( "Myanmar".equals( countryName ) )
        {
            return R.drawable.myanmar;
        }
        if ( "Namibia".equals( countryName ) )
        {
            return R.drawable.namibia;
        }
        if ( "Nepal".equals( countryName ) )
        {
            return R.drawable.nepal;
        }
        if ( "Netherlands".equals( countryName ) )
        {
            return R.drawable.netherlands;
        }
        if ( "New Zealand".equals( countryName ) )
        {
            return R.drawable.new_zealand;
        }
        if ( "Nicaragua".equals( countryName ) )
        {
            return R.drawable.nicaragua;
        }
        // Niger directly precedes Nigeria and is its prefix; only whole-string equality keeps
        // "Nigeria" from stopping here.
        if ( "Niger".equals( countryName ) )
        {
            return R.drawable.niger;
        }
        if ( "Nigeria".equals( countryName ) )
        {
            return R.drawable.nigeria;
        }
        if ( "Norway".equals( countryName ) )
        {
            return R.drawable.norway;
        }
        if ( "Oman".equals( countryName ) )
        {
            return R.drawable.oman;
        }
        if ( "Pakistan".equals( countryName ) )
        {
            return R.drawable.pakistan;
        }
        if ( "Panama".equals( countryName ) )
        {
            return R.drawable.panama;
        }
        if ( "Papua New Guinea".equals( countryName ) )
        {
            return R.drawable.papua_new_guinea;
        }
        if ( "Paraguay".equals( countryName ) )
        {
            return R.drawable.paraguay;
        }
        if ( "Peru".equals( countryName ) )
        {
            return R.drawable.peru;
        }
        if ( "Philippines".equals( countryName ) )
        {
            return R.drawable.philippines;
        }
        if ( "Poland".equals( countryName ) )
        {
            return R.drawable.poland;
        }
        if ( "Portugal".equals( countryName ) )
        {
            return R.drawable.portugal;
        }
        if ( "Puerto Rico".equals( countryName ) )
        {
            return R.drawable.puerto_rico;
        }
        if ( "Qatar".equals( countryName ) )
        {
            return R.drawable.qatar;
        }
        if ( "Romania".equals( countryName ) )
        {
            return R.drawable.romania;
        }
        if ( "Russia".equals( countryName ) )
        {
            return R.drawable.russia;
        }
        if ( "Rwanda".equals( countryName ) )
        {
            return R.drawable.rwanda;
        }
        // Saint is spelled out in full, so an abbreviated "St. Lucia" finds no match.
        if ( "Saint Lucia".equals( countryName ) )
        {
            return R.drawable.saint_lucia;
        }
        // The literal keeps the lowercase "and the", while the identifier joins all five words
        // with underscores into saint_vincent_and_the_grenadines, 32 characters, the longest
        // identifier in the chain.
        if ( "Saint Vincent and the Grenadines".equals( countryName ) )
        {
            return R.drawable.saint_vincent_and_the_grenadines;
        }
        if ( "Samoa".equals( countryName ) )
        {
            return R.drawable.samoa;
        }
        // Characters are compared exactly, with no accent folding or Unicode normalization. So
        // "São Tomé and Príncipe", written with diacritics, does not equal this plain ASCII
        // literal and yields -1.
        if ( "Sao Tome and Principe".equals( countryName ) )
        {
            return R.drawable.sao_tome_and_principe;
        }
        if ( "Saudi Arabia".equals( countryName ) )
        {
            return R.drawable.saudi_arabia;
        }
        if ( "Senegal".equals( countryName ) )
        {
            return R.drawable.senegal;
        }
        if ( "Serbia".equals( countryName ) )
        {
            return R.drawable.serbia;
        }
        if ( "Seychelles".equals( countryName ) )
        {
            return R.drawable.seychelles;
        }
        if ( "Sierra Leone".equals( countryName ) )
        {
            return R.drawable.sierra_leone;
        }
        if ( "Singapore".equals( countryName ) )
        {
            return R.drawable.singapore;
        }
        if ( "Slovakia".equals( countryName ) )
        {
            return R.drawable.slovakia;
        }
        if ( "Slovenia".equals( countryName ) )
        {
            return R.drawable.slovenia;
        }
        if ( "Solomon Islands".equals( countryName ) )
        {
            return R.drawable.solomon_islands;
        }
        if ( "Somalia".equals( countryName ) )
        {
            return R.drawable.somalia;
        }
        if ( "South Africa".equals( countryName ) )
        {
            return R.drawable.south_africa;
        }
        if ( "South Korea".equals( countryName ) )
        {
            return R.drawable.south_korea;
        }
        if ( "Spain".equals( countryName ) )
        {
            return R.drawable.spain;
        }
        if ( "Sri Lanka".equals( countryName ) )
        {
            return R.drawable.sri_lanka;
        }
        if ( "Sudan".equals( countryName ) )
        {
            return R.drawable.sudan;
        }
        if ( "Suriname".equals( countryName ) )
        {
            return R.drawable.suriname;
        }
        if ( "Swaziland".equals( countryName ) )
        {
            return R.drawable.swaziland;
        }
        if ( "Sweden".equals( countryName ) )
        {
            return R.drawable.sweden;
        }
        if ( "Switzerland".equals( countryName ) )
        {
            return R.drawable.switzerland;
        }
        if ( "Syria".equals( countryName ) )
        {
            return R.drawable.syria;
        }
        if ( "Taiwan".equals( countryName ) )
        {
            return R.drawable.taiwan;
        }
        if ( "Tajikistan".equals( countryName ) )
        {
            return R.drawable.tajikistan;
        }
        if ( "Tanzania".equals( countryName ) )
        {
            return R.drawable.tanzania;
        }
        if ( "Thailand".equals( countryName ) )
        {
            return R.drawable.thailand;
        }
        // Written with a space rather than a hyphen; "Timor-Leste" returns -1.
        if ( "Timor Leste".equals( countryName ) )
        {
            return R.drawable.timor_leste;
        }
        if ( "Togo".equals( countryName ) )
        {
            return R.drawable.togo;
        }
        if ( "Tonga".equals( countryName ) )
        {
            return R.drawable.tonga;
        }
        if ( "Trinidad and Tobago".equals( countryName ) )
        {
            return R.drawable.trinidad_and_tobago;
        }
        if ( "Tunisia".equals( countryName ) )
        {
            return R.drawable.tunisia;
        }
        if ( "Turkey".equals( countryName ) )
        {
            return R.drawable.turkey;
        }
        if ( "Turkmenistan".equals( countryName ) )
        {
            return R.drawable.turkmenistan;
        }
        if ( "Uganda".equals( countryName ) )
        {
            return R.drawable.uganda;
        }
        if ( "Ukraine".equals( countryName ) )
        {
            return R.drawable.ukraine;
        }
        // United Arab Emirates and United Kingdom share a leading word. As with the Guinea names,
        // whole-string equality keeps them apart.
        if ( "United Arab Emirates".equals( countryName ) )
        {
            return R.drawable.united_arab_emirates;
        }
        if ( "United Kingdom".equals( countryName ) )
        {
            return R.drawable.united_kingdom;
        }
        if ( "Uruguay".equals( countryName ) )
        {
            return R.drawable.uruguay;
        }
        // The only all-capitals literal, so callers must pass "USA" exactly; "Usa" or "usa" return
        // -1 because equals is case-sensitive. It sits among the U names in case-insensitive
        // alphabetical order, between Uruguay and Uzbekistan.
        if ( "USA".equals( countryName ) )
        {
            return R.drawable.usa;
        }
        if ( "Uzbekistan".equals( countryName ) )
        {
            return R.drawable.uzbekistan;
        }
        if ( "Vanuatu".equals( countryName ) )
        {
            return R.drawable.vanuatu;
        }
        if ( "Venezuela".equals( countryName ) )
        {
            return R.drawable.venezuela;
        }
        if ( "Vietnam".equals( countryName ) )
        {
            return R.drawable.vietnam;
        }
        if ( "Yemen".equals( countryName ) )
        {
            return R.drawable.yemen;
        }
        if ( "Zambia".equals( countryName ) )
        {
            return R.drawable.zambia;
        }
        if ( "Zimbabwe".equals( countryName ) )
        {
            return R.drawable.zimbabwe;
        }




        // From here on the entries are not alphabetical. Every literal in the chain is distinct,
        // so order changes only how many comparisons run before a match, never which ID comes
        // back. If a literal were repeated further down, its later branch could never run, because
        // the first equal branch returns.
        if ( "Ivory Coast".equals( countryName ) )
        {
            return R.drawable.ivory_coast;
        }
        // North Korea and South Korea share only their last word; a bare "Korea" matches neither
        // branch.
        if ( "North Korea".equals( countryName ) )
        {
            return R.drawable.north_korea;
        }
        if ( "Vatican City".equals( countryName ) )
        {
            return R.drawable.vatican_city;
        }
        if ( "Andorra".equals( countryName ) )
        {
            return R.drawable.andorra;
        }
        // South Sudan is tested far below Sudan. Neither literal equals the other's string, so
        // their relative position does not affect the result.
        if ( "South Sudan".equals( countryName ) )
        {
            return R.drawable.south_sudan;
        }
        if ( "Western Sahara".equals( countryName ) )
        {
            return R.drawable.western_sahara;
        }
        if ( "Monaco".equals( countryName ) )
        {
            return R.drawable.monaco;
        }
        if ( "Greenland".equals( countryName ) )
        {
            return R.drawable.greenland;
        }
        if ( "French Guiana".equals( countryName ) )
        {
            return R.drawable.french_guiana;
        }
        if ( "Brunei".equals( countryName ) )
        {
            return R.drawable.brunei;
        }
        // The lowercase "of" is part of the match; "State Of Palestine" returns -1.
        if ( "State of Palestine".equals( countryName ) )
        {
            return R.drawable.state_of_palestine;
        }
        // Last entry before the fallback; an unmatched name has been compared with every literal
        // above by the time the method returns -1. Android app resource IDs generated in R are
        // positive integers, so -1 cannot be mistaken for a real drawable. Callers still have to
        // test for it before handing the value to a view or a Resources lookup, which would find
        // no resource for it.
        if ( "Kosovo".equals( countryName ) )
        {
            return R.drawable.kosovo;
        }


        // no flag for this name
        return -1;
    }
}
