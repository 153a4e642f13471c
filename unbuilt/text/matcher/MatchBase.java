/*
 * Abstract type that adds no members to MatchSupport.
 */
package text.matcher;

import app.text.MatchSupport;

public abstract class MatchBase extends MatchSupport {

}
