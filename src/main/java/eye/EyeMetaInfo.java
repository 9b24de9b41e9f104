package eye;

/**
 * This is where we place some metaInformation so that items are somewhere shared
 * between screens.
 *
 */

public class EyeMetaInfo {
	/**
	 * Plain string keys shared across screens; values must stay distinct, or two screens would
	 * read the same entry.
	 */
	public static final String FOLLOW="meta-follow-with-sim";
	public static final String FOLLOW_POS_SIZE="meta-follow-pos-size";
	public static final String SERVER_FOLLOW_LAST_UPDATE="follow-last-update";
	public static final String IGNORE_CASH="meta-ignore-cash";
	public static final String OUTLAWED="meta-outlawed";
	public static final String HOMEWORK_GRADE="meta-homework-grade";
	public static final String EVAL_START_DATE="meta-eval-start-date";
	public static final String EVAL_END_DATE="meta-eval-end-date";
	


}
