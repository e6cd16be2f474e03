/*
 * Defines the plug-in's preference page, which stores the code-generation and transformation
 * settings in the plug-in's preference store and exposes them through typed getters. The
 * constructor binds the page to that store, records the instance in a static slot and registers a
 * default for each setting. createFieldEditors builds the GUI editors bound to the same keys, and
 * the getters read the store by key, so they return the saved value or else the registered
 * default. Each UID key must agree across its editor, its default and its getter, because a key
 * with no default and no saved value reads as false or as an empty string.
 */
package org.zalbetor.plugin.eclipse.preference;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.zalbetor.plugin.eclipse.RteoPlugin;

public class RteoPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage 
{
	/**
	 * Static slot holding the most recently constructed page; each constructor call overwrites it,
	 * so singleton() may return the instance the workbench built for the preferences dialog.
	 */
	private static RteoPreferencePage _RteoPreferencePage;

	/**
	 * Preference-store keys; each one links an editor in createFieldEditors, a default in
	 * initializeDefaults and a getter below.
	 */
	private static final String UID_BOOFLD_OVERWRITE        = "uid.boofld.overwrite";
	private static final String UID_BOOFLD_CONSISTENCY_CHECK= "uid.boofld.consistency.check";
	private static final String UID_BOOFLD_GENJAVADOC       = "uid.boofld.genjavadoc";

	private static final String UID_BOOFLD_TRANSFORM_CHOICE_STR_ACTIVATE     = "uid.boofld.transform.choice.str.activate";
	private static final String UID_RDOFLD_TRANSFORM_CHOICE_STR              = "uid.rdofld.transform.choice.str";
	
	private static final String UID_BOOFLD_TRANSFORM_METHOD_ENTER_SDK      = "uid.boofld.transform.method.enter.callback.sdk";
	private static final String UID_BOOFLD_TRANSFORM_METHOD_RETURN_SDK      = "uid.boofld.transform.method.return.callback.sdk";

	private static final String UID_STRFLD_MBR_PREFIX        = "uid.strfld.prefix";
	private static final String UID_STRFLD_MBR_WORD2REPLACE  = "uid.strfld.word2replace";
	private static final String UID_STRFLD_MBR_WORD_REPLACING= "uid.strfld.wordreplacing";

	/**
	 * Text shown in the page: the description line and the editor labels.
	 */
	private static final String LBL_GLOBAL_TITLE                                  = "####### COMPILATION UNIT PREFERENCES SETTINGS #######";

	private static final String LBL_BOOFLD_OVERWRITE                              = "ATTENTION : Overwrite Existing Code";
	private static final String LBL_BOOFLD_CONSISTENCY_CHECK                      = "Check XOL Consistency (uncheck if XOL repository is consistent to optimize round trips)";
	private static final String LBL_BOOFLD_GENJAVADOC                             = "Generate Code with Javadoc";
	private static final String LBL_BOOFLD_TRANSFORM_CHOICE_STR_ACTIVATE          = "Apply Transformation : String Memberize or Externalize (choose following)";
	private static final String LBL_RDOFLD_TRANSFORM                              = "   Choose Transformation (mutually exclusive) :";  
	private static final String LBL_RDOFLD_TRANSFORM_CHOICE_STR_MEMBERIZE         = "String Memberize";  
	private static final String LBL_RDOFLD_TRANSFORM_CHOICE_STR_EXTERNALIZE_SDK   = "String Externalize (SDK dependent)";  

	private static final String LBL_BOOFLD_TRANSFORM_METHOD_ENTER_SDK             = "Apply Transformation : Method Entering SDK callback (SDK dependent)";
	private static final String LBL_BOOFLD_TRANSFORM_METHOD_RETURN_SDK            = "Apply Transformation : Method Returning SDK callback (SDK dependent)";

	private static final String LBL_STRFLD_MBR_PREFIX                             = "Prefix Methods invoked by : ";
	private static final String LBL_STRFLD_MBR_WORD2REPLACE                       = "Replace word : ";
	private static final String LBL_STRFLD_MBR_WORD_REPLACING                     = "Replace by word : ";

	/* default values */
	private static final boolean   VAL_BOOFLD_OVERWRITE                           = false;
	private static final boolean   VAL_BOOFLD_CONSISTENCY_CHECK                   = true;
	private static final boolean   VAL_BOOFLD_TRANSFORM_STR_ACTIVATE              = false;
	private static final boolean   VAL_BOOFLD_GENJAVADOC                          = true;

	/**
	 * Values the radio group can store under UID_RDOFLD_TRANSFORM_CHOICE_STR; the two choice
	 * getters compare against these strings, so at most one of them returns true.
	 */
	private static final String    VAL_RDOFLD_TRANSFORM_CHOICE_STR_MEMBERIZE      = "val.rdofld.transform.choice.str.memberize";
	private static final String    VAL_RDOFLD_TRANSFORM_CHOICE_STR_EXTERNALIZE_SDK= "val.rdofld.transform.choice.str.externalize.sdk";

	private static final boolean   VAL_BOOFLD_TRANSFORM_METHOD_ENTER_SDK          = true;
	private static final boolean   VAL_BOOFLD_TRANSFORM_METHOD_RETURN_SDK         = false;
	
	/**
	 * Default strings for the three member settings edited by the text fields.
	 */
	private static final String   VAL_STRFLD_MBR_PREFIX                           = "bozo";
	private static final String   VAL_STRFLD_MBR_WORD2REPLACE                     = "public";
	private static final String   VAL_STRFLD_MBR_WORD_REPLACING                   = "private";
 
	public RteoPreferencePage() 
	{
		// GRID layout places each field editor's label and control in a grid on the field-editor
		// parent.
		super(FieldEditorPreferencePage.GRID);
		// Must come before initializeDefaults, which reads getPreferenceStore() to register the
		// defaults.
		setPreferenceStore(RteoPlugin.getDefault().getPreferenceStore());
		setDescription(LBL_GLOBAL_TITLE);
		_RteoPreferencePage=this;

		// Runs on every construction; setDefault changes only the default layer, so values the
		// user has saved are kept.
		initializeDefaults();
	}

	/**
	 * refer to singleton pattern
	 * 
	 * @return singleton of type <code>{@link RteoPreferencePage}</code> 
	 */
	public static RteoPreferencePage singleton()
	{
		// The constructor stores itself in the slot, so the result of new can be discarded here.
		if (null==_RteoPreferencePage)
		{
			new RteoPreferencePage();
		}
		return _RteoPreferencePage;
	}

	/**
	 * Creates the field editors. Field editors are abstractions of the common
	 * GUI blocks needed to manipulate various types of preferences. Each field
	 * editor knows how to save and restore itself.
	 */
	public void createFieldEditors() 
	{
		// Each editor loads its value from the page's store under its key and writes it back when
		// the page is accepted.
		addField(
				new BooleanFieldEditor(
					UID_BOOFLD_OVERWRITE,
					LBL_BOOFLD_OVERWRITE, 
					getFieldEditorParent()));
		addField(
				new BooleanFieldEditor(
					UID_BOOFLD_CONSISTENCY_CHECK,
					LBL_BOOFLD_CONSISTENCY_CHECK, 
					getFieldEditorParent()));
		addField(
				new BooleanFieldEditor(
					UID_BOOFLD_GENJAVADOC,
					LBL_BOOFLD_GENJAVADOC,
					getFieldEditorParent()));
		addField(
				new BooleanFieldEditor(
					UID_BOOFLD_TRANSFORM_CHOICE_STR_ACTIVATE, 
					LBL_BOOFLD_TRANSFORM_CHOICE_STR_ACTIVATE, 
					getFieldEditorParent()));
		{ // RDO Group for String Transformation : Memberized vs SDK dependent callback
			// Each row pairs the label shown to the user with the value string that is stored when
			// that button is selected.
			String[][] $labelAnd$Values = 
			new String[][]
			{ 
				{ LBL_RDOFLD_TRANSFORM_CHOICE_STR_MEMBERIZE,         VAL_RDOFLD_TRANSFORM_CHOICE_STR_MEMBERIZE}, 
				{ LBL_RDOFLD_TRANSFORM_CHOICE_STR_EXTERNALIZE_SDK,   VAL_RDOFLD_TRANSFORM_CHOICE_STR_EXTERNALIZE_SDK}
			};
			// One column, so the two choices are stacked vertically under the group label.
			addField(
					new RadioGroupFieldEditor(
						UID_RDOFLD_TRANSFORM_CHOICE_STR, 
						LBL_RDOFLD_TRANSFORM,
						1, 
						$labelAnd$Values,
						getFieldEditorParent()));
		}
		addField(
				new BooleanFieldEditor(
					UID_BOOFLD_TRANSFORM_METHOD_ENTER_SDK, 
					LBL_BOOFLD_TRANSFORM_METHOD_ENTER_SDK, 
					getFieldEditorParent()));
		addField(
				new BooleanFieldEditor(
					UID_BOOFLD_TRANSFORM_METHOD_RETURN_SDK, 
					LBL_BOOFLD_TRANSFORM_METHOD_RETURN_SDK, 
					getFieldEditorParent()));
		// Used as a section heading, but as a BooleanFieldEditor it still shows a checkbox whose
		// state is stored under "NO_NAME", which has no default and which no getter reads.
		addField(
				new BooleanFieldEditor(
						"NO_NAME",
						"################ MEMBER PREFERENCE SETTINGS ################",
						getFieldEditorParent()));
		addField(
				new StringFieldEditor(
					UID_STRFLD_MBR_PREFIX, 
					LBL_STRFLD_MBR_PREFIX, 
					getFieldEditorParent()));
		addField(
				new StringFieldEditor(
					UID_STRFLD_MBR_WORD2REPLACE,
					LBL_STRFLD_MBR_WORD2REPLACE,
					getFieldEditorParent()));
		addField(
				new StringFieldEditor(
					UID_STRFLD_MBR_WORD_REPLACING,
					LBL_STRFLD_MBR_WORD_REPLACING,
					getFieldEditorParent()));
	}
	/**
	 * Nothing to do here, because the constructor already binds the store.
	 */
	public void init(IWorkbench workbench) {
	}
	/**
	 * Each getter reads the store directly, so it reflects saved values or defaults, never edits
	 * the user has not yet applied.
	 */
	public boolean rteoOverwrite()
	{
		return getPreferenceStore().getBoolean(UID_BOOFLD_OVERWRITE);
	}
	public boolean rteoConsistencyCheck()
	{
		return getPreferenceStore().getBoolean(UID_BOOFLD_CONSISTENCY_CHECK);
	}	
	public boolean rteoTransformChoiceStringActivate()
	{
		return getPreferenceStore().getBoolean(UID_BOOFLD_TRANSFORM_CHOICE_STR_ACTIVATE);
	}
	public boolean rteoTransformChoiceStringMemberize()
	{
		boolean $_result = false;
		// A default is registered for this key, so getString returns that default string rather
		// than null when nothing is saved; with the default externalize value, this method returns
		// false and rteoTransformChoiceStringExternalize returns true.
		final String $_uidSettingsValue_RDO = getPreferenceStore().getString(UID_RDOFLD_TRANSFORM_CHOICE_STR);
		$_result = ($_uidSettingsValue_RDO.equals(VAL_RDOFLD_TRANSFORM_CHOICE_STR_MEMBERIZE));
		return $_result;
	}
	public boolean rteoTransformChoiceStringExternalize()
	{
		boolean $_result = false;
		final String $_uidSettingsValue_RDO = getPreferenceStore().getString(UID_RDOFLD_TRANSFORM_CHOICE_STR);
		$_result = ($_uidSettingsValue_RDO.equals(VAL_RDOFLD_TRANSFORM_CHOICE_STR_EXTERNALIZE_SDK));
		return $_result;
	}

	public boolean rteoTransformMethodEnterCallbackSdk()
	{
		return getPreferenceStore().getBoolean(UID_BOOFLD_TRANSFORM_METHOD_ENTER_SDK);
	}
	public boolean rteoTransformMethodReturnCallbackSdk()
	{
		return getPreferenceStore().getBoolean(UID_BOOFLD_TRANSFORM_METHOD_RETURN_SDK);
	}
	public boolean rteoForwardIsGeneratingJavadoc()
	{
		return getPreferenceStore().getBoolean(UID_BOOFLD_GENJAVADOC);
	}
	public String rteoMemberPrefixAllMethodInvoked()
	{
		return getPreferenceStore().getString(UID_STRFLD_MBR_PREFIX);
	}	
	public String rteoMemberWordToReplace()
	{
		return getPreferenceStore().getString(UID_STRFLD_MBR_WORD2REPLACE);
	}	
	public String rteoMemberWordReplacing()
	{
		return getPreferenceStore().getString(UID_STRFLD_MBR_WORD_REPLACING);
	}
	/**
	 * These defaults are what the getters return until the user saves a value, and they are what
	 * the editors reload when the page's defaults are restored.
	 */
	private void initializeDefaults() 
	{
		IPreferenceStore $_preferenceStore = getPreferenceStore();

		$_preferenceStore.setDefault(UID_BOOFLD_OVERWRITE,                                   VAL_BOOFLD_OVERWRITE);
		$_preferenceStore.setDefault(UID_BOOFLD_CONSISTENCY_CHECK,                           VAL_BOOFLD_CONSISTENCY_CHECK);
		$_preferenceStore.setDefault(UID_BOOFLD_GENJAVADOC,                                  VAL_BOOFLD_GENJAVADOC);
		$_preferenceStore.setDefault(UID_BOOFLD_TRANSFORM_CHOICE_STR_ACTIVATE,               VAL_BOOFLD_TRANSFORM_STR_ACTIVATE);
		// The radio group defaults to the externalize choice, so
		// rteoTransformChoiceStringMemberize is false until the user picks otherwise.
		$_preferenceStore.setDefault(UID_RDOFLD_TRANSFORM_CHOICE_STR,                        VAL_RDOFLD_TRANSFORM_CHOICE_STR_EXTERNALIZE_SDK);
		
		$_preferenceStore.setDefault(UID_BOOFLD_TRANSFORM_METHOD_ENTER_SDK,                  VAL_BOOFLD_TRANSFORM_METHOD_ENTER_SDK);
		$_preferenceStore.setDefault(UID_BOOFLD_TRANSFORM_METHOD_RETURN_SDK,                  VAL_BOOFLD_TRANSFORM_METHOD_RETURN_SDK);
		
		$_preferenceStore.setDefault(UID_STRFLD_MBR_PREFIX,                                  VAL_STRFLD_MBR_PREFIX);
		$_preferenceStore.setDefault(UID_STRFLD_MBR_WORD2REPLACE,                            VAL_STRFLD_MBR_WORD2REPLACE);
		$_preferenceStore.setDefault(UID_STRFLD_MBR_WORD_REPLACING,                          VAL_STRFLD_MBR_WORD_REPLACING);
	}
}
