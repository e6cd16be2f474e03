/*
 * Turns elements of a built IXJLDocAdmin into offset and length bindings, reading the z-o and z-l
 * attributes that XJLBuilderAdmin writes. One method binds every element with a given tag, in
 * document order. The other finds invoke elements below a given element and binds the method
 * identifier element of each. It then passes the result through
 * orderCollectionByIXJLBindingAsciiOffsetValue, which uses invertOrder to flip runs of falling
 * offsets. A single instance is created at class load and exposed through
 * getIXJLExtractorAdminInstance.
 */
package org.zalbetor.core.impl.xol.xjl;

import java.util.Iterator;

import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLBindingAsciiCollection;
import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;
import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.zalbetor.core.api.xol.xjl.IXJLElementBindingAscii;
import org.zalbetor.core.api.xol.xjl.IXJLElementList;
import org.zalbetor.core.api.xol.xjl.IXJLExtractorAdmin;

/**
* Default implementation of the {@link IXJLExtractorAdmin} interface.
*/
public class XJLExtractorAdmin extends XJLExtractor implements IXJLExtractorAdmin {

    // Attributes
	private static IXJLExtractorAdmin  _IXJLExtractorAdminInstance = new XJLExtractorAdmin();

    // Constructors
    private XJLExtractorAdmin() {
	}

    // Methods
	/** (non javadoc)
	 * @see XJLExtractorAdmin#getIXJLExtractorAdminInstance
	 */
	public static IXJLExtractorAdmin getIXJLExtractorAdminInstance() {
		return _IXJLExtractorAdminInstance;
	}

	/** (non javadoc)
	 * @see IXJLExtractorAdmin#extractIXJLBindingAsciiCollectionForATypeOfXOLElement
	 */
	@Override
	public IXJLBindingAsciiCollection extractIXJLBindingAsciiCollectionForATypeOfXOLElement(IXJLDocAdmin ixjlDocAdmin, String s_tagName) {
		IXJLBindingAsciiCollection result = FXJL.get().newIXJLBindingAsciiCollection();
		IXJLElementList typeOfElements = ixjlDocAdmin.xjlGetIXJLElementList(s_tagName);
		IXJLElement typeOfElement;
		IXJLElementBindingAscii binding;

		for (Iterator it = typeOfElements.iterator(); it.hasNext();) {
			typeOfElement = (IXJLElement) it.next();
			// Integer.parseInt throws on a non-numeric value, and getNamedItem returns null for a
			// missing z-o or z-l attribute, so every matched element must carry both.
			binding = FXJL.get().newIXJLBindingAscii(
				typeOfElement,
				Integer.parseInt(typeOfElement.getAttributes().getNamedItem("z-o").getNodeValue()),
				Integer.parseInt(typeOfElement.getAttributes().getNamedItem("z-l").getNodeValue()));
			result.add(binding);
		}

		return result;
	}

	/** (non javadoc)
	 * @see IXJLExtractorAdmin#extractIXJLBindingAsciiCollectionForInvokeMethodIdentifier
	 */
	@Override
	public IXJLBindingAsciiCollection extractIXJLBindingAsciiCollectionForInvokeMethodIdentifier(IXOLElement ixolElement) {
		IXJLBindingAsciiCollection result = FXJL.get().newIXJLBindingAsciiCollection();
		IXOLElementList invokeElements = ixolElement.xolGetIXOLElementListRecursively("invoke");
		IXJLElement invokeElement;
		IXJLElement methodIdentifierElement;
		IXJLElementBindingAscii binding;

		for (Iterator it = invokeElements.iterator(); it.hasNext();) {
			invokeElement = (IXJLElement) it.next();
			methodIdentifierElement = invokeElement.xjlGetIXJLElementFirstChild();

			// The method identifier is the first child unless that child is not named mth, in
			// which case its next sibling is used; no further siblings are checked.
			if (!methodIdentifierElement.getNodeName().equals("mth"))
				methodIdentifierElement = methodIdentifierElement.xjlGetIXJLElementNextSibling();

			binding = FXJL.get().newIXJLBindingAscii(
				methodIdentifierElement,
				Integer.parseInt(methodIdentifierElement.getAttributes().getNamedItem("z-o").getNodeValue()),
				Integer.parseInt(methodIdentifierElement.getAttributes().getNamedItem("z-l").getNodeValue()));
			result.add(binding);
			methodIdentifierElement.getAttributes().getNamedItem("id").getNodeValue();
		}

		return orderCollectionByIXJLBindingAsciiOffsetValue(result);
	}

	/**
	 * Reorders the bindings so that runs of decreasing offsets are reversed.
	 */
	private static IXJLBindingAsciiCollection orderCollectionByIXJLBindingAsciiOffsetValue(IXJLBindingAsciiCollection bindingAsciiToOrder) {
		// Starting at 0 means a first binding with a non-negative offset is always appended
		// directly.
		int i_previousIxolBindingAsciiOffset = 0;
    	IXJLElementBindingAscii ixjlBindingAscii;
    	IXJLElementBindingAscii previousIXJLBindingAscii = null;
		IXJLBindingAsciiCollection previousBindingAsciiBlock = FXJL.get().newIXJLBindingAsciiCollection();
		IXJLBindingAsciiCollection result = FXJL.get().newIXJLBindingAsciiCollection();

		for(Iterator it = bindingAsciiToOrder.iterator(); it.hasNext();) {
			ixjlBindingAscii = (IXJLElementBindingAscii) it.next();

			if (ixjlBindingAscii.get_i_offset() < i_previousIxolBindingAsciiOffset) {
				// The last binding before a drop in offset is pulled out and added again after the
				// reversed run. For offsets 10, 20, 15, 12 followed by 30, the output is 10, 12, 15,
				// 20, 30.
				result.remove(previousIXJLBindingAscii);

				// Keeps consuming bindings while each offset is below the one just consumed. The
				// loop ends on the first rise or when the input runs out, leaving ixjlBindingAscii
				// as the rising binding or null.
				while (ixjlBindingAscii != null && ixjlBindingAscii.get_i_offset() < i_previousIxolBindingAsciiOffset) {
					previousBindingAsciiBlock.add(ixjlBindingAscii);
					i_previousIxolBindingAsciiOffset = ixjlBindingAscii.get_i_offset();
					ixjlBindingAscii = it.hasNext() ? (IXJLElementBindingAscii) it.next() : null;
				}

				result.addAll(invertOrder(previousBindingAsciiBlock));
				result.add(previousIXJLBindingAscii);
				// The block is cleared for the next run. If the input ended inside the run, as
				// with 10, 20, 15, the result is already 10, 15, 20 and the break that follows
				// stops the loop.
				previousBindingAsciiBlock = FXJL.get().newIXJLBindingAsciiCollection();

				// the binding that ended the run follows
				if (ixjlBindingAscii == null)
					break;
			}

			// Normal path for a rising or equal offset, and also for the binding that ended a run;
			// updating the previous offset and binding here lets a later drop find them.
			result.add(ixjlBindingAscii);
			i_previousIxolBindingAsciiOffset = ixjlBindingAscii.get_i_offset();
			previousIXJLBindingAscii = ixjlBindingAscii;
		}

		return result;
	}

	/**
	 * Returns a new collection with the elements in reverse order.
	 */
	private static IXJLBindingAsciiCollection invertOrder(IXJLBindingAsciiCollection toInvert) {
		IXJLBindingAsciiCollection result = FXJL.get().newIXJLBindingAsciiCollection();
		int i_arraySize = toInvert.size();
		IXJLElementBindingAscii[] a_toInvert = new IXJLElementBindingAscii[i_arraySize];
		int i_index = i_arraySize - 1;
		IXJLElementBindingAscii ixjlBindingAscii;

		for (Iterator it = toInvert.iterator(); it.hasNext();) {
			ixjlBindingAscii = (IXJLElementBindingAscii) it.next();
			// Filling the array from its last slot backward and then reading it forward yields the
			// reverse; for A, B, C the slots become C, B, A.
			a_toInvert[i_index] = ixjlBindingAscii;
			i_index --;
		}

		for(int i_index2 = 0; i_index2 < i_arraySize; i_index2++) {
			result.add(a_toInvert[i_index2]);
		}

		return result;
	}

}
