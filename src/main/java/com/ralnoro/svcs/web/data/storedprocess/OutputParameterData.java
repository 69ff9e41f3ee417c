/*
 * Wraps an OutputParameter and reads and writes straight through to it, so each setter changes the
 * wrapped object at once. Its type is exposed as its own OPType enum, mapped name for name to
 * OutputParameter.Type in both directions.
 */
package com.ralnoro.svcs.web.data.storedprocess;

import com.ralnoro.svcs.content.storedprocess.client.OutputParameter;

public class OutputParameterData
{
	/**
	 * Never replaced after construction; the no-argument constructor supplies a fresh
	 * OutputParameter.
	 */
	private OutputParameter _outputParameter;

	public static enum OPType {DATE, DOUBLE, INTEGER, TIME, TIMESTAMP, STRING};

	public OutputParameterData()
	{
		this (new OutputParameter());
	}
	public OutputParameterData(OutputParameter outputParameter)
	{
		_outputParameter = outputParameter;
	}
	
	public String getDescription() {
	    return _outputParameter.getDescription();
	}

	public String getLabel() {
	    return _outputParameter.getLabel();
	}

	 
	public String getName() {
	    return _outputParameter.getName();
	}

	 
	/**
	 * Maps by matching constant name, for example INTEGER to OPType.INTEGER; a Type constant
	 * without a case here yields null.
	 */
	public OPType getType() {
	    OutputParameter.Type type = _outputParameter.getType();
	    OPType retType = null;
	    switch (type)
	    {
	    case DATE:
	    	retType = OPType.DATE;
	    	break;
	    case DOUBLE:
	    	retType = OPType.DOUBLE;
	    	break;
	    case INTEGER:
	    	retType = OPType.INTEGER;
	    	break;
	    case STRING:
	    	retType = OPType.STRING;
	    	break;
	    case TIME:
	    	retType = OPType.TIME;
	    	break;
	    case TIMESTAMP:
	    	retType = OPType.TIMESTAMP;
	    	break;
	    }
	    return retType;
	}

	 
	public void setDescription(String description) {
		_outputParameter.setDescription(description);
	}

	 
	public void setLabel(String label) {
		_outputParameter.setLabel(label);
	}

	 
	public void setName(String name) {
		_outputParameter.setName(name);
	}

	
	/**
	 * The reverse mapping of getType; an OPType without a case here would store a null type on the
	 * wrapped parameter.
	 */
	public void setType(OPType type) {
		OutputParameter.Type targetType = null;
		switch (type)
		{
		case DATE:
			targetType = OutputParameter.Type.DATE;
			break;
		case DOUBLE:
			targetType = OutputParameter.Type.DOUBLE;
			break;
		case INTEGER:
			targetType = OutputParameter.Type.INTEGER;
			break;
		case STRING:
			targetType = OutputParameter.Type.STRING;
			break;
		case TIME:
			targetType = OutputParameter.Type.TIME;
			break;
		case TIMESTAMP:
			targetType = OutputParameter.Type.TIMESTAMP;
			break;
		}
		_outputParameter.setType(targetType);
	}
	
}
