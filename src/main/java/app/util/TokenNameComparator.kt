/*
 * Orders token/action pairs by token name, case-insensitively in the default locale, placing any
 * pair whose pair, token or name is null first; two such pairs compare equal.
 */
package app.util

import java.util.Locale
import model.TokenActionPair

class TokenNameComparator() : Comparator<TokenActionPair?> {
    override public fun compare(lhs: TokenActionPair?, rhs: TokenActionPair?): Int {
        if((lhs?.getToken()?.getName()==null)&&(rhs?.getToken()?.getName()==null)) return 0;
        if(lhs?.getToken()?.getName()==null) return -1;
        if(rhs?.getToken()?.getName()==null) return 1;
        return lhs!!.getToken().getName().lowercase(Locale.getDefault())
                .compareTo(rhs!!.getToken().getName().lowercase(Locale.getDefault()))
    }

}
